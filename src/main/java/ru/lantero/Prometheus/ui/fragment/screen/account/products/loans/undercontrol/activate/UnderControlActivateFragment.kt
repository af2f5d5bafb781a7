/*
 * Shows the activation screen for the "Under control" pack, opened as a modal full-screen activity
 * through launch, with the agreement id and service model passed in the arguments. The same two
 * values feed the presenter. Button taps go to presenter.handleAction, and the presenter calls
 * back into the view methods, which switch the layout between the initial benefits list, a success
 * panel and a business-error panel. Closing always finishes the host activity.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.activate

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentUnderControlActivateBinding
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

/**
 * Экран активации пакета "Под контролем"
 */
class UnderControlActivateFragment :
    BaseAuthorizedFragmentView<UnderControlActivateView, UnderControlActivatePresenter, FragmentUnderControlActivateBinding>(FragmentUnderControlActivateBinding::inflate),
    UnderControlActivateView, FragmentBackPressed {

    companion object {
        private const val KEY_AGREE_ID = "KEY_AGREE_ID"
        private const val KEY_ACTIVATE_MODEL = "KEY_ACTIVATE_MODEL"

        /**
         * The model may be null; it is stored as a Parcelable under its own key next to the
         * agreement id.
         */
        fun createArguments(agreeId: String, model: UnderControlPackServiceModel?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_AGREE_ID, agreeId)
            bundle.putParcelable(KEY_ACTIVATE_MODEL, model)
            return bundle
        }

        /**
         * Marked JvmStatic so Java callers can use it as a static factory; it only delegates to
         * newFragment.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newFragment(bundle)
        }

        fun newFragment(extras: Bundle?): Fragment {
            return UnderControlActivateFragment().apply {
                // A null bundle is replaced with an empty one, so the property delegates below
                // read missing keys instead of a null arguments object.
                arguments = extras ?: Bundle()
            }
        }

        fun launch(context: Context?, agreeId: String, model: UnderControlPackServiceModel?) {
            // With no context nothing is launched and the call returns silently.
            context ?: return
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .hideActionBar(true)
                    .animationType(LeafHolderActivity.AnimationType.MODAL)
                    .build(
                        UnderControlActivateFragment::class.java,
                        createArguments(agreeId, model)
                    )
            )
        }
    }

    /**
     * A missing agreement id becomes an empty string, while a value of any other type than String
     * throws ClassCastException.
     */
    private val agreeId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_AGREE_ID) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $KEY_AGREE_ID has different class type")
        }
        value
    }
    private val serviceModel: UnderControlPackServiceModel by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_ACTIVATE_MODEL)
        // Any stored value that is not an UnderControlPackServiceModel is rejected with a
        // ClassCastException before the cast below.
        if (value != null && value !is UnderControlPackServiceModel) {
            throw ClassCastException("Property $KEY_ACTIVATE_MODEL has different class type")
        }
        value as UnderControlPackServiceModel
    }

    /**
     * The adapter is attached to the recycler view only when the presenter calls showServiceModel.
     */
    private val adapter = UnderControlActivateAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Title and subtitle fall back to string resources when the screen params or their
            // fields are null.
            titleText.text = serviceModel.inactiveOptionScreenParams?.title ?: getString(R.string.under_control_service_text)
            subtitleText.text = serviceModel.inactiveOptionScreenParams?.description ?: getString(R.string.study_all_services_to_activate)
            actionButton.setDebouncedClickListener {
                presenter?.handleAction()
            }
            secondaryToolbar.setDebouncedClickListener { close() }
            // The background image is loaded only when the model names one.
            serviceModel.inactiveOptionScreenParams?.backgroundImageName?.let { IconUtils.loadInactivePackIcon(image, it) }
        }
    }

    /**
     * The presenter receives the same two argument values and pushes the model back to the view on
     * attach.
     */
    override fun createPresenter() = UnderControlActivatePresenter(
        agreeId = agreeId,
        serviceModel = serviceModel
    )

    override fun showServiceModel(model: UnderControlPackServiceModel) {
        binding.recyclerView.adapter = adapter
        adapter.updateBenefits(model)
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * showLoading runs first to hide both result panels and set the "activating" label. The
     * dialog's callback calls handleAction, and because the presenter is then in its ERROR state,
     * that retries the activation.
     */
    override fun showGeneralError() {
        showLoading()
        GeneralErrorDialog.GeneralErrorDialogBuilder { presenter?.handleAction() }
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    fun showLoading() = with(binding) {
        businessError.root.gone()
        successLayout.root.gone()
        actionButton.text = getString(R.string.activating)
    }

    /**
     * This hides the image, benefits and toolbar and shows the success panel. The presenter is now
     * in SUCCESS, so the next button tap closes the screen.
     */
    override fun showActivationSuccess() {
        with(binding) {
            image.visibility = View.GONE
            scrollView.visibility = View.GONE
            businessError.root.gone()
            successLayout.root.visible()
            secondaryToolbar.gone()
            actionButton.text = getString(R.string.got_it_wth)
            titleText.visibility = View.VISIBLE
            titleText.text = getString(R.string.under_control_title)
        }
    }

    /**
     * The same layout switch as on success, but with the business-error panel and its message. The
     * presenter is in BUSINESS_ERROR, so the "close" button tap finishes the activity.
     */
    override fun showError(errorText: String?) = with(binding) {
        image.visibility = View.GONE
        scrollView.visibility = View.GONE
        businessError.messageText.text = errorText
        businessError.root.visible()
        secondaryToolbar.gone()
        actionButton.text = getString(R.string.close)
        titleText.visibility = View.VISIBLE
        titleText.text = getString(R.string.under_control_title)
    }

    /**
     * Both the home and back presses finish the activity instead of leaving the fragment.
     */
    override fun onHomePressed(): Boolean {
        close()
        return false
    }

    override fun onBackPressed(): Boolean {
        close()
        return false
    }


}
