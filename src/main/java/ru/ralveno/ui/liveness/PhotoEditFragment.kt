/*
 * Runs the photo step of a credit application. It shows an instruction screen, then opens the
 * biometry antifraud screen in a LeafHolderActivity and waits for its result. The result code is
 * passed to PhotoLivenessViewModel, whose LiveData state decides which layout variant or dialog
 * appears. Both entityId and saveAnyPhoto are read lazily from the fragment arguments, so the
 * fragment must be built through newFragment or createFragment with a Bundle from createArguments
 * before its view is created.
 */
package ru.ralveno.ui.liveness

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPhotoEditBinding
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.biometry.utils.BiometryAntifraudHelper
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class PhotoEditFragment :
    BaseMvvmFragment<FragmentPhotoEditBinding>(FragmentPhotoEditBinding::inflate) {

    companion object {

        private const val APPLICATION_ID_KEY = "APPLICATION_ID"
        private const val SAVE_ANY_PHOTO = "SAVE_ANY_PHOTO"
        private const val NO_PHOTO_REASON_KEY = "NO_PHOTO_REASON"
        private const val EXTRA_PHOTO_URL = "EXTRA_PHOTO_URL"
        private const val EXTRA_LIVENESS_FAILED = "EXTRA_LIVENESS_FAILED"
        /**
         * Request code for the biometry launch; onActivityResult ignores any result that carries a
         * different code.
         */
        private const val REQUEST_ID = 2131

        /**
         * Stores the bundle as the fragment arguments, which the framework restores after
         * recreation, so the delegates below can still read it.
         */
        fun newFragment(bundle: Bundle): PhotoEditFragment {
            val photoEditFragment = PhotoEditFragment()
            photoEditFragment.arguments = bundle
            return photoEditFragment
        }

        /**
         * Lets Java callers invoke this as a static method of PhotoEditFragment.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): PhotoEditFragment = newFragment(bundle)

        /**
         * For example, createArguments("42", true) produces a bundle where APPLICATION_ID is "42"
         * and SAVE_ANY_PHOTO is true; these keys are the ones the entityId and saveAnyPhoto
         * delegates read back.
         */
        fun createArguments(applicationId: String, saveAnyPhoto: Boolean): Bundle {
            val args = Bundle()
            with(args) {
                putString(APPLICATION_ID_KEY, applicationId)
                putBoolean(SAVE_ANY_PHOTO, saveAnyPhoto)
            }
            return args
        }
    }

    /**
     * A value of the wrong type raises ClassCastException. A missing key or missing arguments
     * gives null, and the non-null cast then fails with an exception, so the key is effectively
     * required.
     */
    private val entityId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(APPLICATION_ID_KEY)
        if (value != null && value !is String) {
            throw ClassCastException("Property $APPLICATION_ID_KEY has different class type")
        }
        value as String
    }
    /**
     * Same rule as entityId, so a bundle without SAVE_ANY_PHOTO fails on first access rather than
     * defaulting to false.
     */
    private val saveAnyPhoto: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(SAVE_ANY_PHOTO)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $SAVE_ANY_PHOTO has different class type")
        }
        value as Boolean
    }

    override val viewModel: PhotoLivenessViewModel by viewModel()

    private val routing: Routing by inject()

    /**
     * Does nothing when the fragment is not attached to an activity. Otherwise it starts the
     * biometry screen for result, so its outcome comes back through onActivityResult under
     * REQUEST_ID. The flag passed on is saveAnyPhoto, taken from the arguments.
     */
    private fun startBiometry(entityId: String) {
        val ctx = activity ?: return
        val arguments: Bundle =
            BiometryAntifraudHelper.createArgsWithOptions(
                entityId,
                AntifraudOperationType.CREDIT_APPLICATION,
                true,
                saveAnyPhoto
            )
        ActivityUtils.startFragmentForResultSafely(
            this,
            LeafHolderActivity.IntentBuilder(ctx)
                .animationType(LeafHolderActivity.AnimationType.NONE)
                .hideActionBar(true)
                .build(
                    BiometryAntifraudFragment::class.java,
                    arguments
                ),
            REQUEST_ID
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ID) {
            // Defaults to false when no result intent came back or it lacks the extra.
            val livenessFailed = data?.getBooleanExtra(EXTRA_LIVENESS_FAILED, false) ?: false
            // Result codes returned by the biometry screen
            when (resultCode) {
                BiometryAntifraudFragment.Result.RESULT_SKIP -> viewModel.showSkipPhoto()
                BiometryAntifraudFragment.Result.RESULT_SUCCESS -> {
                    if (data != null && data.getStringExtra(EXTRA_PHOTO_URL) != null) {
                        viewModel.checkPhoto(entityId, livenessFailed)
                    } else {
                        viewModel.checkPhoto(entityId, livenessFailed)
                    }
                }
                // Going back leaves the current view state as it is, so the screen shown before
                // the launch remains.
                BiometryAntifraudFragment.Result.RESULT_BACK -> Unit
                else -> viewModel.checkPhoto(entityId, livenessFailed)
            }
        }
    }

    /**
     * Each button press and each screen display sends a CREDIT_PROCESS event tagged with the
     * applicationId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the initial edit-photo state, unless a state is already held, before the result
        // observer is attached below.
        if (viewModel.getResult().value == null) {
            viewModel.showEditPhoto()
        }
        binding.gotItButton.setDebouncedClickListener {
            val dataForLogger = mutableMapOf(Pair("applicationId", entityId))
            appLogger.log(
                NewLoggerModel(
                    EventType.START_ACTION.key,
                    EventSubType.PHOTO_SCREEN_BUTTON_NEXT.key,
                    EventCategory.CREDIT_PROCESS.key,
                    dataForLogger
                )
            )
            startBiometry(entityId)
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // Because LiveData delivers its current value to a new observer, the state set above, or a
        // state kept across recreation, renders straight away.
        viewModel.getResult().observe(viewLifecycleOwner, ::handleViewState)
        binding.imageClose.setDebouncedClickListener {
            activity?.finish()
        }
        binding.textSelectPoi.setDebouncedClickListener {
            routing.openPoiSelection()
        }
        // Runs on every view creation, so a recreated view logs the screen event again.
        val dataForLogger = mutableMapOf(Pair("applicationId", entityId))
        appLogger.log(
            NewLoggerModel(
                EventType.START_ACTION.key,
                EventSubType.PHOTO_SCREEN.key,
                EventCategory.CREDIT_PROCESS.key,
                dataForLogger
            )
        )
    }

    /**
     * BadPhotoNoRetry leaves the layout unchanged.
     */
    private fun handleViewState(viewState: PhotoLivenessViewState) {
        when (viewState) {
            is EditPhotoScreen -> showEditPhotoScreen(viewState)
            is BadPhoto -> showBadPhoto(viewState.text, viewState.button)
            is SuccessPhoto -> showSuccessPhoto(viewState.webViewUrl, viewState.text, viewState.button)
            is SkipPhoto -> showSkipPhotoDialog(viewState)
            is BadPhotoNoRetry -> Unit
        }
    }

    /**
     * Hides the result widgets (status icon, title, action button, empty view) and fills the
     * instruction texts from the view state.
     */
    private fun showEditPhotoScreen(viewState: EditPhotoScreen) {
        binding.biometryPhotoExplanation.show()
        binding.bottomInfo.show()
        binding.imageStatus.hide()
        binding.textTitle.hide()
        binding.buttonAction.hide()
        binding.emptyView.hide()
        binding.thirdLabel.text = viewState.anotherPhotoWayHeader
        binding.secondLabel.text = viewState.header
        binding.firstLabel.text = viewState.infoText
        binding.subtitleText.text = viewState.instructionText
        binding.gotItButton.text = viewState.startPhotoButton
    }

    /**
     * Unlike the success layout, this keeps bottomInfo and emptyView visible. The action button
     * starts a new biometry attempt for the same entityId.
     */
    private fun showBadPhoto(title: String?, action: String?) {
        binding.biometryPhotoExplanation.hide()
        binding.imageStatus.show()
        binding.textTitle.show()
        binding.buttonAction.show()
        binding.bottomInfo.show()
        binding.emptyView.show()
        binding.imageStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_liveness_attetion))
        binding.textTitle.text = title
        binding.buttonAction.text = action
        binding.buttonAction.setDebouncedClickListener { startBiometry(entityId) }
    }

    /**
     * Hides bottomInfo and emptyView. The action button now opens the photo preview instead of
     * retrying, and it captures webViewUrl from this state.
     */
    private fun showSuccessPhoto(webViewUrl: String, title: String?, action: String?) {
        binding.biometryPhotoExplanation.hide()
        binding.imageStatus.show()
        binding.textTitle.show()
        binding.buttonAction.show()
        binding.bottomInfo.hide()
        binding.emptyView.hide()
        binding.imageStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_liveness_done))
        binding.textTitle.text = title
        binding.buttonAction.text = action
        binding.buttonAction.setDebouncedClickListener { openPhotoPreview(webViewUrl) }
    }

    /**
     * Finishes the host activity right after opening the web view, so going back from the preview
     * does not return to this screen.
     */
    private fun openPhotoPreview(url: String) {
        routing.webView(
            url,
            R.string.photo_liveness_preview_photo_title,
            true,
            ""
        )
        activity?.finish()
    }

    /**
     * Both the OK button and the close action restart biometry. Only the cancel button, labelled
     * with the state's finalButton text, ends the flow through onPhotoRefused. The dialog is
     * tagged with the class's simple name in childFragmentManager.
     */
    private fun showSkipPhotoDialog(viewState: SkipPhoto) {
        GeneralErrorDialog.GeneralErrorDialogBuilder(::onErrorDialogRetry)
            .withOkButtonText(getString(R.string.photo_liveness_retry))
            .withCloseAction(::onErrorDialogAction)
            .withTitle(viewState.attentionTitle)
            .withMessage(getString(R.string.photo_liveness_attention_text))
            .withCancelButtonText(viewState.finalButton)
            .withIcon(R.drawable.ic_liveness_attetion_alert)
            .withCancelAction(::onPhotoRefused)
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    private fun onErrorDialogRetry() {
        startBiometry(entityId)
    }

    private fun onErrorDialogAction() {
        startBiometry(entityId)
    }

    /**
     * Returns RESULT_CANCELED to the caller of the host activity, with a fixed reason text under
     * NO_PHOTO_REASON, then closes it.
     */
    private fun onPhotoRefused() {
        val data = Intent()
        data.putExtra(NO_PHOTO_REASON_KEY, "Клиент отказался")
        activity?.setResult(Activity.RESULT_CANCELED, data)
        activity?.finish()
    }
}
