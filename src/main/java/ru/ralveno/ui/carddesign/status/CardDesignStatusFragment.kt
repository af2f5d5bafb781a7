/*
 * Shows the progress of a card application on its own screen, whose layout is driven entirely by
 * states emitted from CardDesignStatusViewModel. The companion packs a card application, a debit
 * card application and a return-to-dashboard flag into a bundle and opens the fragment inside
 * LeafHolderActivity. The two applications are read back lazily from the arguments and handed to
 * the view model through Koin parameters. onViewCreated wires click listeners and the tracking
 * list, asks the view model to refresh, then observes its state and maps each state class onto
 * views. Closing the screen reports the application back to the view model and then either opens
 * the dashboard or finishes the activity.
 */
package ru.ralveno.ui.carddesign.status

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardDesignStatusBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.PackHistoryRecyclerViewAdapter
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.activation.CardDesignActivationFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.glide.RoundedCornersTransformation
import ru.ralveno.utils.view.ViewUtils

class CardDesignStatusFragment : BaseMvvmFragment<FragmentCardDesignStatusBinding>(FragmentCardDesignStatusBinding::inflate),
    FragmentBackPressed {

    /**
     * Resolved on first access of viewModel, which builds the parameter holder and so reads the
     * arguments; this must therefore happen after arguments are attached, as createFragment does.
     */
    private val viewModelLazy: CardDesignStatusViewModel by viewModel(parameters = { createParametersHolder() })

    // Arguments are read from the fragment bundle; a value of another type is an error
    private val mCardApplication: CardApplication? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_CARD)
        if (value != null && value !is CardApplication) {
            throw ClassCastException("Property $KEY_CARD has different class type")
        }
        value
    }
    private val debitCardApplication: DebitCardApplication? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_DEBIT_CARD)
        if (value != null && value !is DebitCardApplication) {
            throw ClassCastException("Property $KEY_DEBIT_CARD has different class type")
        }
        value
    }
    /**
     * Created in onViewCreated and reached only through a safe call, so tracking states that
     * arrive while it is null change no list items.
     */
    private var trackingAdapter: PackHistoryRecyclerViewAdapter? = null

    companion object {
        private const val KEY_CARD = "cardApplication"
        private const val KEY_DEBIT_CARD = "debitCardApplication"
        private const val KEY_IS_RETURN_DASHBOARD = "is_return_dashboard"

        /**
         * Either application may be null; putParcelable stores the null and the matching property
         * then reads back as null, which the type check above accepts.
         */
        fun createArguments(
            cardApplication: CardApplication?,
            debitCardApplication: DebitCardApplication?,
            isReturnDashboard: Boolean
        ): Bundle {
            return Bundle().apply {
                putParcelable(KEY_CARD, cardApplication)
                putParcelable(KEY_DEBIT_CARD, debitCardApplication)
                putBoolean(KEY_IS_RETURN_DASHBOARD, isReturnDashboard)
            }
        }

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            val fragment = CardDesignStatusFragment()
            // A null extras bundle becomes an empty one, so arguments is non-null and
            // onBackPressed falls back to the default flag value of true.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        /**
         * Builds a leaf-animated LeafHolderActivity intent without an action bar that hosts this
         * fragment with the given arguments.
         */
        fun start(
            context: Context,
            cardApplication: CardApplication?,
            debitCardApplication: DebitCardApplication?,
            isReturnDashboard: Boolean
        ) {
            ActivityUtils.startActivitySafely(
                context, LeafHolderActivity.IntentBuilder(context)
                    .hideActionBar(true)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .build(
                        CardDesignStatusFragment::class.java,
                        createArguments(cardApplication, debitCardApplication, isReturnDashboard)
                    )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created and attached before refreshCardStatus and before the observer is
        // registered, so a tracking state has a list to fill when it is handled.
        viewModel.updateViews()
        bindClickListeners()
        trackingAdapter = PackHistoryRecyclerViewAdapter(binding.statusList).also {
            binding.statusList.setAdapter(it)
        }
        ViewUtils.setLightStatusBarWithColor(binding.root, requireActivity(), R.color.white)
        viewModel.refreshCardStatus()
        observeViewState()
    }

    private fun observeViewState() {
        // Each state class touches only its own views; nothing in this observer hides a section
        // again, so a section turned on by an earlier status stays visible when a later one is
        // shown.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShowStatus -> when (state.status) {
                    CardApplicationStatus.SENT -> {
                        binding.itemCardDesign.root.isVisible = true
                        binding.sectionFive.isVisible = true
                        binding.titleText.setText(R.string.sent)
                    }
                    // Delivered and awaiting activation share one layout, section one, with the
                    // same title.
                    CardApplicationStatus.DELIVERED,
                    CardApplicationStatus.NEED_ACTIVATE -> {
                        binding.itemCardDesign.root.isVisible = true
                        binding.sectionOne.isVisible = true
                        binding.titleText.setText(R.string.sent)
                    }
                    CardApplicationStatus.ISSUING -> {
                        binding.itemCardDesign.root.isVisible = true
                        binding.sectionFour.isVisible = true
                        binding.titleText.setText(R.string.sent)
                    }
                    // Failures are the only case that hides the card preview and the progress
                    // container and uses the canceled title.
                    CardApplicationStatus.APPROVE_FAILED,
                    CardApplicationStatus.ERROR -> {
                        binding.itemCardDesign.root.isVisible = false
                        binding.sectionTwo.isVisible = true
                        binding.progressContainer.isGone = true
                        binding.titleText.setText(R.string.canceled)
                    }
                    // Same sections as SENT, plus a subtitle explaining the approval step.
                    CardApplicationStatus.APPROVING -> {
                        binding.itemCardDesign.root.isVisible = true
                        binding.sectionFive.isVisible = true
                        binding.titleText.setText(R.string.sent)
                        binding.subtitleText.setText(R.string.approve_card_text_one)
                    }
                    CardApplicationStatus.ISSUED -> {
                        binding.itemCardDesign.root.isVisible = true
                        binding.sectionThree.isVisible = true
                        binding.titleText.setText(R.string.sent)
                    }
                    else -> Unit
                }
                is OnCardInfo -> {
                    binding.itemCardDesign.cardNameText.text = state.name
                    // Sizes come from dimensions in pixels, and the image is loaded as a bitmap at
                    // that size with 4 dp rounded corners converted to pixels for the device
                    // density.
                    val width = resources.getDimensionPixelSize(R.dimen.card_design_image_width)
                    val height = resources.getDimensionPixelSize(R.dimen.card_design_image_height)
                    Glide.with(activity)
                        .load(state.cardImage).asBitmap()
                        .override(width, height)
                        .placeholder(R.drawable.ic_card_placeholder)
                        .transform(RoundedCornersTransformation(requireContext(), CommonUtils.dpToPx(4f, requireContext()), 0))
                        .into(binding.itemCardDesign.itemCustomCardBackground)
                    // The name text stays in place but is shown only when showMask is true.
                    binding.itemCardDesign.cardNameText.isVisible = state.showMask
                }
                is ShowCardImageByName -> IconUtils.loadPreapplicationImage(
                    binding.itemCardDesign.itemCustomCardBackground,
                    state.imageName,
                    getPlaceholderDrawable()
                )
                is ShowCardImageByUrl -> state.url?.let {
                    // Loads the url into the card background with a radius of 10 and the themed
                    // card placeholder.
                    IconUtils.loadRoundedImage(
                        binding.itemCardDesign.itemCustomCardBackground,
                        it,
                        getPlaceholderDrawable(),
                        10
                    )
                }
                is ShowPaymentSystem -> when (state.paymentSystem) {
                    "mastercard" ->  binding.itemCardDesign.paymentSystemIcon.setImageResource(R.drawable.ic_payment_system_mastercard)
                    "visa" -> binding.itemCardDesign.paymentSystemIcon.setImageResource(R.drawable.ic_payment_system_visa)
                    "mir" -> binding.itemCardDesign.paymentSystemIcon.setImageResource(R.drawable.ic_payment_system_mir)
                    else -> binding.itemCardDesign.paymentSystemIcon.setImageResource(R.drawable.ic_payment_system_image_default)
                }
                is ActivateCard -> CardDesignActivationFragment.start(requireContext(), state.cardApplication)
                is ShowDebitCardStatus -> {
                    binding.itemCardDesign.root.isVisible = true
                    binding.footerLayout.isVisible = true
                    binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), state.icon))
                    binding.captionText.setText(state.statusTitle)
                }
                is ShowCustomErrorText -> binding.valueText.setText(state.text)
                is OnTrackingInfo -> {
                    // The list is only ever made visible here, and only for a non-empty list,
                    // while the adapter receives the items either way.
                    if (state.trackingInfo.isNotEmpty()) {
                        binding.statusList.isVisible = true
                    }
                    trackingAdapter?.updateItems(state.trackingInfo)
                    // A null or empty tracking number hides both the number and the hint beside
                    // it; for example "" sets the text but leaves both views gone.
                    binding.amountText.isVisible = !state.trackingNumber.isNullOrEmpty()
                    binding.amountText.text = state.trackingNumber
                    binding.hintText.isVisible = !state.trackingNumber.isNullOrEmpty()
                }
            }
        }
    }

    override val viewModel: CardDesignStatusViewModel get() = viewModelLazy

    /**
     * The card application comes first and the debit application second, so the view model
     * receives them in that order.
     */
    private fun createParametersHolder(): ParametersHolder =
        parametersOf(
            mCardApplication,
            debitCardApplication
        )

    private fun bindClickListeners() {
        // The title doubles as the close control, the number opens its barcode, and the hint
        // submits the current card application for activation.
        binding.titleText.setOnClickListener(::handleCloseClick)
        binding.amountText.setOnClickListener(::handleTrackingClick)
        binding.hintText.setOnClickListener(::handleActionClick)
    }

    private fun handleCloseClick(view: View) {
        goBack()
    }

    private fun handleTrackingClick(view: View) {
        // The cast holds because this handler is bound only to amountText, a text view in the
        // binding.
        showBarcode(view as TextView)
    }

    private fun handleActionClick(view: View) {
        submitCardApplication(mCardApplication)
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun submitCardApplication(cardApplication: CardApplication?) {
        viewModel.activateCard(cardApplication)
    }

    /**
     * Returning false leaves home handling to the caller.
     */
    override fun onHomePressed() = false

    override fun onBackPressed(): Boolean {
        // Runs on every exit path, before deciding where to go next.
        viewModel.continueApplication(mCardApplication)
        // A missing flag counts as true, so only an explicit false finishes the activity; the true
        // branch opens the dashboard without finishing this activity.
        if (arguments != null && requireArguments().getBoolean(KEY_IS_RETURN_DASHBOARD, true)) {
            MainActivity.start(requireContext(), DividedProductsFragment::class.java, null)
            return true
        }
        requireActivity().finish()
        return false
    }

    private fun showBarcode(trackingNumberText: TextView) {
        // Reads the number from the displayed text, which is the tracking number last set by the
        // tracking state.
        val number = trackingNumberText.text.toString()
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.let {
            // Opens a modal LeafHolderActivity with a visible action bar that renders the number
            // through Barcode128Fragment under a fixed caption.
            ActivityUtils.startActivitySafely(
                it,
                LeafHolderActivity.IntentBuilder(it)
                    .hideActionBar(false)
                    .animationType(LeafHolderActivity.AnimationType.MODAL)
                    .build(
                        Barcode128Fragment::class.java,
                        Barcode128Fragment.buildArguments(
                            "\u0418\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440", number
                        )
                    )
            )
        }
    }

    /**
     * Resolved against the activity theme; ResourcesCompat.getDrawable may return null, and that
     * value is passed on to the image loaders unchanged.
     */
    private fun getPlaceholderDrawable() =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_card_placeholder, requireActivity().theme)

}
