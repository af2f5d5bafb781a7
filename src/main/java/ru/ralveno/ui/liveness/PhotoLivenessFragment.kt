/*
 * Runs a camera-gated biometric photo step and returns its outcome to the host activity. Once
 * camera permission is granted, it opens BiometryAntifraudFragment in a LeafHolderActivity for a
 * result. onActivityResult passes that result to the view model's checkPhoto or showSkipPhoto. The
 * view model's LiveData state then drives handleViewState, which fills the layout or shows a
 * dialog. Each terminal path calls setResult on the host activity with the RESULT_* extras, then
 * finishes it.
 */
package ru.ralveno.ui.liveness

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoanLivenessBinding
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.biometry.utils.BiometryAntifraudHelper
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PhotoLivenessFragment : BaseMvvmFragment<FragmentLoanLivenessBinding>(
    FragmentLoanLivenessBinding::inflate
), KoinComponent {

    override val viewModel: PhotoLivenessViewModel by viewModel()

    private val routing: Routing by inject()

    // Reads the entity id from the arguments, falling back to an empty string
    val entityId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_ENTITITY_ID) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $KEY_ENTITITY_ID has different class type")
        }
        value
    }

    /**
     * Holds the permission subscription. It is disposed in onDestroy, not when the view is
     * destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission request runs on every view creation. handlePermission decides whether
        // this run actually starts capture.
        disposables.add(
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { handlePermission(savedInstanceState, it) }
        )
        viewModel.getResult().observe(viewLifecycleOwner) { handleViewState(it) }
        binding.imageView.setDebouncedClickListener { onCloseClick() }
    }

    private fun onCloseClick() = viewModel.showSkipPhoto()

    /**
     * Capture starts only on a fresh start (savedInstanceState is null), so recreation does not
     * relaunch the biometry screen. A denial on any run finishes the activity as declined.
     */
    private fun handlePermission(savedInstanceState: Bundle?, granted: Boolean) = when {
        !granted -> finishDeclined()
        savedInstanceState == null -> startBiometry(entityId)
        else -> Unit
    }

    /**
     * Does nothing if the fragment is detached from its activity. REQUEST_BIOMETRY is what routes
     * the launched screen's result back to onActivityResult.
     */
    private fun startBiometry(entityId: String) {
        activity?.let {
            val fragmentIntent = LeafHolderActivity.IntentBuilder(it)
                .animationType(LeafHolderActivity.AnimationType.NONE)
                .hideActionBar(true)
                .build(
                    BiometryAntifraudFragment::class.java,
                    BiometryAntifraudHelper.createArgs(entityId, AntifraudOperationType.CREDIT_APPLICATION)
                )
            ActivityUtils.startFragmentForResultSafely(this, fragmentIntent, REQUEST_BIOMETRY)
        }
    }

    /**
     * Maps each view state to one screen variant. EditPhotoScreen deliberately leaves the current
     * UI unchanged.
     */
    private fun handleViewState(viewState: PhotoLivenessViewState) = when (viewState) {
        is SuccessPhoto -> {
            inflateSuccessPhoto(
                photoUrl = viewState.photoUrl,
                photoText = viewState.text,
                buttonText = viewState.button,
                isLivenessFailed = viewState.livenessFailed,
            )
        }
        is BadPhoto -> {
            inflateBadPhoto(viewState.text, viewState.button, viewState.closeButton)
        }
        is BadPhotoNoRetry -> {
            inflateBadPhotoNoRetry(
                photoText = viewState.text,
                buttonText = viewState.button,
                isLivenessFailed = viewState.livenessFailed
            )
        }
        is SkipPhoto -> showSkipPhoto(viewState)
        is EditPhotoScreen -> {
            // EMPTY
        }
    }

    /**
     * Both the OK button and the close action restart capture, so the only way to leave from this
     * dialog is the cancel button. That button closes the whole flow through Routing.
     */
    private fun showSkipPhoto(viewState: SkipPhoto) {
        val fragment = GeneralErrorDialog.GeneralErrorDialogBuilder { startBiometry(entityId) }
            .withOkButtonText(viewState.attentionButton)
            .withCloseAction { startBiometry(entityId) }
            .withTitle(viewState.attentionTitle)
            .withMessage(viewState.attentionInfo)
            .withCancelButtonText(viewState.finalButton)
            .withIcon(R.drawable.ic_biometry_no_photo)
            .withCancelAction { routing.closeFlow() }
            .build()
        fragment.show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    /**
     * Final success screen. Tapping the button or the image returns RESULT_OK with the photo URL
     * and the liveness flag.
     */
    private fun inflateSuccessPhoto(
        photoUrl: String,
        photoText: String?,
        buttonText: String?,
        isLivenessFailed: Boolean,
    ) {
        binding.run {
            secondImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_mark_primary))
            textView.setText(photoText)
            button.setText(buttonText)
            // This local function captures photoUrl and isLivenessFailed, so both click targets
            // return the same values.
            fun action() {
                val intent = Intent()
                intent.putExtra(RESULT_LIVENESS_FAILED, isLivenessFailed)
                intent.putExtra(RESULT_PHOTO_URL, photoUrl)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            button.setDebouncedClickListener { action() }
            imageView.setDebouncedClickListener { action() }
        }
    }

    /**
     * The main button and the second (skip-labelled) button both restart capture rather than
     * skipping.
     */
    private fun inflateBadPhoto(photoText: String?, buttonText: String?, skipButtonText: String?) {
        binding.run {
            secondImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_biometry_photo_not_fit))
            textView.setText(photoText)
            button.setText(buttonText)
            button.setDebouncedClickListener { startBiometry(entityId) }
            secondButton.setText(skipButtonText)
            secondButton.setDebouncedClickListener { startBiometry(entityId) }
        }
    }

    /**
     * Ends the flow with RESULT_CANCELED and a fixed quality-threshold reason. The liveness flag
     * is still returned, so the caller can tell a failed liveness check from a plain decline.
     */
    private fun inflateBadPhotoNoRetry(photoText: String?, buttonText: String?, isLivenessFailed: Boolean) {
        binding.run {
            secondImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_mark_primary))
            textView.setText(photoText)
            button.setText(buttonText)
            fun action() {
                val intent = Intent()
                intent.putExtra(RESULT_LIVENESS_FAILED, isLivenessFailed)
                intent.putExtra(RESULT_NO_PHOTO_REASON, "Не пройден порог качества")
                activity?.setResult(Activity.RESULT_CANCELED, intent)
                activity?.finish()
            }
            button.setDebouncedClickListener { action() }
            imageView.setDebouncedClickListener { action() }
        }
    }

    /**
     * Used when camera permission is denied. It returns RESULT_CANCELED with a fixed reason and no
     * liveness flag, which callers should read as false.
     */
    private fun finishDeclined() {
        val intent = Intent()
        intent.putExtra(RESULT_NO_PHOTO_REASON, "Клиент отказался")
        activity?.setResult(Activity.RESULT_CANCELED, intent)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored here after the super call.
        if (requestCode == REQUEST_BIOMETRY) {
            // A missing intent or a missing extra both yield false, so checkPhoto always receives
            // a definite flag.
            val isLivenessFailed = data?.getBooleanExtra(
                "EXTRA_LIVENESS_FAILED",
                false
            ) ?: false
            // RESULT_SUCCESS and any unrecognised code both lead to checkPhoto. For example, a
            // code other than SKIP or BACK still asks the view model to check the photo for
            // entityId.
            when (resultCode) {
                BiometryAntifraudFragment.Result.RESULT_SUCCESS -> {
                    if (data?.getStringExtra("EXTRA_PHOTO_URL") != null) {
                        viewModel.checkPhoto(entityId, isLivenessFailed)
                    } else {
                        viewModel.checkPhoto(entityId, isLivenessFailed)
                    }
                }
                // Delegates to the view model, which is the same path the close image takes,
                // instead of showing the dialog directly.
                BiometryAntifraudFragment.Result.RESULT_SKIP -> {
                    viewModel.showSkipPhoto()
                }
                // Going back from the capture screen relaunches it, so the user returns to capture
                // instead of leaving this step.
                BiometryAntifraudFragment.Result.RESULT_BACK -> {
                    startBiometry(entityId)
                }
                else -> {
                    viewModel.checkPhoto(entityId, isLivenessFailed)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        /**
         * Private argument key. Callers should build arguments through createArguments so the key
         * and value type match entityId's reader.
         */
        private const val KEY_ENTITITY_ID = "ENTITITY_ID"
        /**
         * Request code that pairs startBiometry with onActivityResult. Changing one without the
         * other breaks result delivery.
         */
        private const val REQUEST_BIOMETRY = 2131

        /**
         * Public result-intent keys that the caller of the host activity reads after it finishes.
         */
        const val RESULT_PHOTO_URL = "PHOTO_URL"
        const val RESULT_NO_PHOTO_REASON = "NO_PHOTO_REASON"
        const val RESULT_LIVENESS_FAILED = "LIVENESS_FAILED"

        /**
         * Exposed as a static method for Java callers. It behaves exactly like newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): PhotoLivenessFragment = newInstance(bundle)

        fun newInstance(bundle: Bundle) = PhotoLivenessFragment().apply { arguments = bundle }

        fun createArguments(entityId: String) = Bundle().apply { putString(KEY_ENTITITY_ID, entityId) }
    }
}
