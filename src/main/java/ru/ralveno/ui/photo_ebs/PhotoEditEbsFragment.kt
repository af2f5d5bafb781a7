/*
 * The fragment walks the user through a photo check. It shows an explanation screen, then launches
 * BiometryAntifraudFragment for a result and passes the outcome to the view model. It then draws
 * whichever state the view model emits in livedata. The entityId argument is reused for every
 * launch and for result handling. Three paths end the host activity: success finishes it with
 * PHOTO_ACTIVITY_RC, the skip dialog's cancel finishes it with RESULT_CANCELED and a reason extra,
 * and the close icon finishes it without setting a result.
 */
package ru.ralveno.ui.photo_ebs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPhotoNewBinding
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.biometry.utils.BiometryAntifraudHelper
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class PhotoEditEbsFragment : BaseMvvmFragment<FragmentPhotoNewBinding>(FragmentPhotoNewBinding::inflate) {
    /**
     * Resolved through Koin's viewModel delegate rather than constructed here.
     */
    override val viewModel: PhotoLivenessEbsViewModel by viewModel()

    // Reads a required argument, failing if it is missing or of another type
    private val liveness: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val key = LIVENESS
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $key has different class type")
        }
        value as Boolean
    }

    /**
     * Same check as liveness. A present value of another type throws ClassCastException, and an
     * absent one fails at the final cast, so every path that reads entityId needs APPLICATION_ID
     * in the arguments.
     */
    private val entityId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = APPLICATION_ID
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it opens the biometry fragment in
     * a LeafHolderActivity with no animation and no action bar, passing entityId and
     * AntifraudOperationType.EBS plus two option flags.
     */
    private fun startBiometryCheck(entityId: String) {
        activity?.let { activity ->
            val intent = LeafHolderActivity.IntentBuilder(activity)
                .animationType(LeafHolderActivity.AnimationType.NONE)
                .hideActionBar(true)
                .build(
                    BiometryAntifraudFragment::class.java,
                    BiometryAntifraudHelper.createArgsWithOptions(
                        entityId,
                        AntifraudOperationType.EBS,
                        true,
                        false
                    )
                )

            // The result is delivered to this fragment's onActivityResult under
            // REQUEST_CHECK_BIOMETRY.
            ActivityUtils.startFragmentForResultSafely(
                this@PhotoEditEbsFragment,
                intent,
                REQUEST_CHECK_BIOMETRY
            )
        }
    }

    /**
     * Первый экран показа попыток снимка
     */
    private fun showEditPhotoScreen(viewState: EditPhotoScreen) = with(binding) {
        // Hides every view used by the result screens, so returning to this state after a result
        // resets the layout.
        biometryPhotoExplanation.visible()
        imageStatus.gone()
        textTitle.gone()
        buttonAction.gone()
        emptyView.gone()

        secondLabel.text = viewState.photoScreenModel.header
        subtitleText.text = viewState.photoScreenModel.infoTextMb
        gotItButton.text = viewState.photoScreenModel.buttonMB

        // The skip button appears only when the view model allows it; tapping it asks the view
        // model for the SkipPhoto state.
        if (viewState.isSkipAllowed) {
            skipButton.visible()
            skipButton.text = viewState.photoScreenModel.closeButtonMB
        } else {
            skipButton.gone()
        }
    }

    /**
     * Экран неудачного снимка
     */
    private fun showBadPhoto(title: String?, action: String?) = with(binding) {
        biometryPhotoExplanation.gone()
        imageStatus.visible()
        textTitle.visible()
        buttonAction.visible()
        // Unlike the success screen, emptyView stays visible here.
        emptyView.visible()

        imageStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_photo_error))
        textTitle.text = title
        buttonAction.text = action

        // A retry starts a new biometry check for the same entityId.
        buttonAction.setDebouncedClickListener { startBiometryCheck(entityId) }
    }

    /**
     * Диалог пропуска снимка
     */
    private fun showSkipDialog(viewState: SkipPhoto) {
        // The builder's main action and the close action both restart the biometry check, so only
        // the cancel button leaves the flow.
        GeneralErrorDialog.GeneralErrorDialogBuilder {
            startBiometryCheck(entityId)
        }
            .withOkButtonText(viewState.attentionButton)
            .withCloseAction { startBiometryCheck(entityId) }
            .withTitle(viewState.attentionInfo)
            .withMessage("")
            .withCancelButtonText(viewState.closeButton)
            .withIcon(R.drawable.ic_photo_skip)
            .withCancelAction {
                // Cancelling finishes the host with RESULT_CANCELED and a NO_PHOTO_REASON extra,
                // letting the caller tell a refusal apart from a plain close.
                val intent = Intent()
                intent.putExtra(NO_PHOTO_REASON, "Клиент отказался")
                activity?.setResult(Activity.RESULT_CANCELED, intent)
                activity?.finish()
            }
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    /**
     * Экран успешного снимка
     */
    private fun showSuccessPhoto(title: String?, action: String?) = with(binding) {
        biometryPhotoExplanation.gone()
        imageStatus.visible()
        textTitle.visible()
        buttonAction.visible()
        emptyView.gone()

        imageStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_photo_ok))
        textTitle.text = title
        buttonAction.text = action

        buttonAction.setDebouncedClickListener {
            // Finishes the host with the custom PHOTO_ACTIVITY_RC code and no result data.
            activity?.setResult(PHOTO_ACTIVITY_RC)
            activity?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes other than REQUEST_CHECK_BIOMETRY get only the super call.
        when(requestCode) {
            REQUEST_CHECK_BIOMETRY -> {
                // resultCode is not inspected. If the biometry screen returns null data, this
                // yields false and photoPath becomes "failed", and handleResult is still called.
                val isLivenessFailed = data?.getBooleanExtra(EXTRA_LIVENESS_FAILED, false) ?: false

                val photoPath = data?.getStringExtra(EXTRA_PHOTO_URL) ?: "failed"

                viewModel.handleResult(entityId, isLivenessFailed, photoPath)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial state is requested before the observer is attached below.
        viewModel.showEditPhoto()

        // This button launches the check directly, without going through the view model.
        binding.gotItButton.setDebouncedClickListener { startBiometryCheck(entityId) }

        // BadPhotoNoRetry draws nothing, so whatever screen was shown before stays on screen.
        viewModel.livedata.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is SuccessPhoto -> showSuccessPhoto(viewState.text, viewState.button)
                is BadPhoto -> showBadPhoto(viewState.text, viewState.button)
                is EditPhotoScreen -> showEditPhotoScreen(viewState)
                is SkipPhoto -> showSkipDialog(viewState)
                is BadPhotoNoRetry -> Unit
            }
        }
        binding.imageClose.setDebouncedClickListener {
            // No result is set here, so the caller receives the activity's default RESULT_CANCELED
            // with no data.
            activity?.finish()
        }

        binding.skipButton.setDebouncedClickListener {
            viewModel.showSkipPhoto()
        }
    }

    companion object {
        private const val APPLICATION_ID = "APPLICATION_ID"
        private const val LIVENESS = "LIVENESS"
        private const val REQUEST_CHECK_BIOMETRY = 2131
        private const val PHOTO_ACTIVITY_RC = 10042
        private const val NO_PHOTO_REASON = "NO_PHOTO_REASON"
        private const val EXTRA_LIVENESS_FAILED = "EXTRA_LIVENESS_FAILED"
        private const val EXTRA_PHOTO_URL = "EXTRA_PHOTO_URL"

        /**
         * These keys are the ones the liveness and entityId delegates read, so arguments built
         * here satisfy both checks.
         */
        fun createArguments(liveness: Boolean, entityId: String): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(LIVENESS, liveness)
            bundle.putString(APPLICATION_ID, entityId)
            return bundle
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): PhotoEditEbsFragment = PhotoEditEbsFragment().apply {
            arguments = bundle
        }
    }
}
