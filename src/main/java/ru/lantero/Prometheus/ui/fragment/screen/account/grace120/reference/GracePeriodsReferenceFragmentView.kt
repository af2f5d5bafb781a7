/*
 * Shows a grace period reference screen whose title, note and description text are filled by a
 * presenter, with an optional button that opens a payment screen. Arguments built by
 * createArguments carry a flag for that button, a contract container and a list of periods;
 * onViewCreated reads them back and hands the last two on to the next screen. The presenter calls
 * the setters below, which fall back to string resources when given null or empty text.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.reference

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentGracePeriodsReferenceBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment.GracePeriodsPaymentFragmentView
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.text.FontUtils

class GracePeriodsReferenceFragmentView : BaseAuthorizedFragmentView<IGracePeriodsReferenceView, IGracePeriodsReferencePresenter, FragmentGracePeriodsReferenceBinding>(
    FragmentGracePeriodsReferenceBinding::inflate
), IGracePeriodsReferenceView {

    companion object {

        /**
         * Keys written here must match the ones read in onViewCreated; a null periods list is
         * stored as null rather than as an empty list.
         */
        fun createArguments(showNextBtn: Boolean,
                            container: ContractCardContainer?,
                            periods: List<Parcelable>?): Bundle {
            return Bundle().apply {
                putBoolean("EXTRA_SHOW_NEXT_BTN", showNextBtn)
                putParcelable("EXTRA_CONTAINER", container)
                putParcelableArrayList("EXTRA_PERIODS", periods?.let { ArrayList(it) })
            }
        }

        @JvmStatic
        fun createFragment(extras: Bundle?) = newInstance(extras)

        /**
         * A null bundle is replaced with an empty one so requireArguments does not throw; with no
         * flag stored, getBoolean returns false and the next button is hidden.
         */
        fun newInstance(extras: Bundle?) = GracePeriodsReferenceFragmentView().apply {
            arguments = extras ?: Bundle()
        }
    }

    /**
     * Filled from arguments in onViewCreated and only forwarded to the payment screen by
     * openNextScreen.
     */
    private var container: ContractCardContainer? = null
    private var periods: List<Parcelable>? = null

    private fun setClickListeners() {
        binding.nextButton.setOnClickListener {
            openNextScreen()
        }
    }

    private fun setupToolbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.grace_period_title)
        }
    }

    private fun openNextScreen() {
        val intent = LeafHolderActivity.IntentBuilder(requireContext())
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(
                GracePeriodsPaymentFragmentView::class.java,
                GracePeriodsPaymentFragmentView.createArguments(container, periods)
            )

        // Large screens start the payment screen as its own activity; otherwise the intent is
        // posted as a MainActivity event with the back stack enabled.
        if (ActivityUtils.isLargeScreen(requireContext())) {
            ActivityUtils.startActivitySafely(context, intent)
        } else {
            MainActivity.ManageWorkFragmentEvent
                .create(intent)
                .withBackStack(true)
                .post()
        }
    }

    override fun createPresenter(): IGracePeriodsReferencePresenter {
        return GracePeriodsReferencePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
        // Runs before the arguments are read, which works because the presenter only fills texts
        // and does not use container or periods.
        presenter?.updateView()
        setupToolbar(activity as AppCompatActivity)

        container = requireArguments().getParcelable("EXTRA_CONTAINER")
        periods = requireArguments().getParcelableArrayList("EXTRA_PERIODS")

        // The flag reads false when missing, so the button stays visible only when createArguments
        // was given true.
        if (requireArguments().getBoolean("EXTRA_SHOW_NEXT_BTN").not()) {
            binding.nextButton.visibility = View.GONE
        }

        binding.titleText.typeface = FontUtils.textTypeface
        binding.noteText.typeface = FontUtils.textTypeface
        binding.descriptionText.typeface = FontUtils.textTypeface
    }

    override fun getRequiredContext(): Context {
        return requireContext()
    }

    override fun setTitle(title: CharSequence?) {
        // Null or empty text shows a stub string; otherwise the text is set as spannable so the
        // color spans built by the presenter are kept.
        if (title.isNullOrEmpty()) {
            binding.titleText.setText(getString(R.string.service_121_additional_data_title_stub), TextView.BufferType.SPANNABLE)
            return
        }
        binding.titleText.setText(title, TextView.BufferType.SPANNABLE)
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        if (subtitle.isNullOrEmpty()) {
            binding.noteText.setText(getString(R.string.service_121_additional_subtitle_stub), TextView.BufferType.SPANNABLE)
            return
        }
        binding.noteText.setText(subtitle, TextView.BufferType.SPANNABLE)
    }

    override fun setDescription(description: CharSequence?) {
        if (description.isNullOrEmpty()) {
            binding.descriptionText.setText(getString(R.string.service_additional_system_stub), TextView.BufferType.SPANNABLE)
            return
        }
        binding.descriptionText.setText(description, TextView.BufferType.SPANNABLE)
    }
}
