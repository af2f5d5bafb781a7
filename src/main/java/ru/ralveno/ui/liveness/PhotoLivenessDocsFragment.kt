/*
 * Runs a camera liveness check during a document change and reports the outcome to the activity
 * that opened it. On view creation it asks for the camera permission, then starts the biometry
 * antifraud screen in its own activity. That screen's reply comes back through onActivityResult,
 * which hands it to the view model. The view model answers through a LiveData view state, and each
 * state rebinds the text and click handlers of the same views. The click handlers end the flow
 * through the finish helpers, which set a result intent on the host activity and close it.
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
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PhotoLivenessDocsFragment : BaseMvvmFragment<FragmentLoanLivenessBinding>(FragmentLoanLivenessBinding::inflate), KoinComponent {

    /**
     * Lambda for the delegate: null arguments or a missing key give an empty string, and a stored
     * non-String value throws ClassCastException instead of being converted.
     */
    val entityId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = ENTITY_ID
        val value = thisRef.arguments?.get(key) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    /**
     * Same rules as entityId, but a missing value falls back to "about:blank".
     */
    val callBackUrl: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = CALLBACK_URL
        val value = thisRef.arguments?.get(key) ?: "about:blank"
        if (value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    override val viewModel: PhotoLivenessDocsViewModel by viewModel()

    /**
     * Holds only the camera-permission subscription and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val ENTITY_ID = "ENTITITY_ID"
        private const val CALLBACK_URL = "CALLBACK_URL"

        // onActivityResult matches this value to recognise the reply from the biometry screen.
        private const val REQUEST_CODE_BIOMETRY = 2135

        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        fun newInstance(bundle: Bundle): PhotoLivenessDocsFragment = PhotoLivenessDocsFragment().apply {
            this.arguments = bundle
        }

        // These keys must stay the same as the ones the two delegates read, or the delegates fall
        // back to their defaults.
        fun buildArguments(
            entityId: String,
            callBackUrl: String
        ) = Bundle().apply {
            putString(ENTITY_ID, entityId)
            putString(CALLBACK_URL, callBackUrl)
        }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // The callback URL reaches the view model before any biometry result can arrive.
        viewModel.setPhotoUrl(callBackUrl)

        // A refused permission finishes the host at once with the client-refusal result, whether
        // or not this is a first creation.
        disposables.add(
            RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { granted ->
                if (!granted) {
                    finishWithClientRefusal()
                } else {
                    // Biometry starts only when state is null, so a recreated fragment does not
                    // launch a second biometry screen over the one already open.
                    if (state == null) startBiometry(entityId)
                }
            }
        )

        // Each state rebinds the same views and replaces their click listeners, so only the latest
        // state decides what the buttons do.
        viewModel.getResultData().observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is SuccessPhoto -> showSuccessPhoto(
                    viewState.photoUrl,
                    viewState.text,
                    viewState.button,
                    viewState.livenessFailed
                )
                is BadPhoto -> showBadPhoto(
                    viewState.text,
                    viewState.button,
                    viewState.closeButton
                )
                is BadPhotoNoRetry -> showBadPhotoNoRetry(
                    viewState.text,
                    viewState.button,
                    viewState.livenessFailed
                )
                is SkipPhoto -> showSkipPhotoDialog(viewState)
                is EditPhotoScreen -> Unit
            }
        }

        // Before any state arrives, a tap on the image asks for the skip dialog; showSuccessPhoto
        // and showBadPhotoNoRetry later replace this listener.
        binding.imageView.setDebouncedClickListener {
            viewModel.showSkipPhoto()
        }
    }

    private fun startBiometry(entityId: String) {
        // If the fragment is detached, nothing is launched and no result will come back.
        val ctx = activity ?: return
        val intent = LeafHolderActivity.IntentBuilder(ctx)
            .animationType(LeafHolderActivity.AnimationType.NONE)
            .hideActionBar(true)
            .build(
                BiometryAntifraudFragment::class.java,
                BiometryAntifraudHelper.createArgs(entityId, AntifraudOperationType.DOC_CHANGE)
            )
        // The reply is delivered to this fragment's onActivityResult under REQUEST_CODE_BIOMETRY.
        ActivityUtils.startFragmentForResultSafely(this, intent, REQUEST_CODE_BIOMETRY)
    }

    private fun showSuccessPhoto(
        photoUrl: String,
        text: String?,
        button: String?,
        livenessFailed: Boolean
    ) {
        binding.secondImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.circle_black))
        binding.textView.text = text
        binding.button.text = button
        // The button and the image share this one action, which finishes with RESULT_OK and the
        // photo URL.
        val finishFragment = {
            finishWithPhotoResult(livenessFailed, photoUrl)
        }
        binding.button.setDebouncedClickListener {
            finishFragment()
        }
        binding.imageView.setDebouncedClickListener {
            finishFragment()
        }
    }

    private fun showBadPhoto(
        text: String?,
        button: String?,
        secondButton: String?
    ) {
        // Both buttons restart biometry, which is the retry path. The image keeps whatever
        // listener it had before.
        binding.secondImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_34))
        binding.textView.text = text
        binding.button.text = button
        binding.button.setDebouncedClickListener {
            startBiometry(entityId)
        }
        binding.secondButton.text = secondButton
        binding.secondButton.setDebouncedClickListener {
            startBiometry(entityId)
        }
    }

    /**
     * There is no retry here: both taps cancel the host and pass on the liveness flag.
     */
    private fun showBadPhotoNoRetry(
        text: String?,
        button: String?,
        livenessFailed: Boolean
    ) {
        binding.secondImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.circle_black))
        binding.textView.text = text
        binding.button.text = button
        binding.button.setDebouncedClickListener {
            finishWithResultOnAction(livenessFailed)
        }
        binding.imageView.setDebouncedClickListener {
            finishWithResultOnClose(livenessFailed)
        }
    }

    /**
     * OK and close both restart biometry. Only the cancel action ends the flow, with a
     * client-refusal result.
     */
    private fun showSkipPhotoDialog(viewState: SkipPhoto) {
        GeneralErrorDialog.GeneralErrorDialogBuilder {
            startBiometry(entityId)
        }.withOkButtonText(viewState.attentionButton)
            .withCloseAction {
                startBiometry(entityId)
            }
            .withTitle(viewState.attentionTitle)
            .withMessage(viewState.attentionInfo)
            .withCancelButtonText(viewState.finalButton)
            .withIcon(R.drawable.ic_data_warning)
            .withCancelAction {
                finishWithClientRefusal()
            }
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    /**
     * Cancels the host with the liveness flag and a fixed no-photo reason.
     */
    private fun finishWithResultOnClose(livenessFailed: Boolean) {
        val resultIntent = Intent().apply {
            putExtra("LIVENESS_FAILED", livenessFailed)
            putExtra("NO_PHOTO_REASON", "Не пройден порог качества")
        }
        activity?.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity?.finish()
    }

    private fun finishWithResultOnAction(livenessFailed: Boolean) {
        val resultIntent = Intent().apply {
            putExtra("LIVENESS_FAILED", livenessFailed)
            putExtra("NO_PHOTO_REASON", "Не пройден порог качества")
        }
        activity?.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity?.finish()
    }

    /**
     * This is the only path that returns RESULT_OK. The caller gets both the liveness flag and the
     * photo URL.
     */
    private fun finishWithPhotoResult(livenessFailed: Boolean, photoUrl: String) {
        val resultIntent = Intent().apply {
            putExtra("LIVENESS_FAILED", livenessFailed)
            putExtra("PHOTO_URL", photoUrl)
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    /**
     * No LIVENESS_FAILED extra is put here, so a caller reading it gets its own default.
     */
    private fun finishWithClientRefusal() {
        val resultIntent = Intent().apply {
            putExtra("NO_PHOTO_REASON", "Клиент отказался")
        }
        activity?.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity?.finish()
    }

    /**
     * Ignores any request code other than the biometry one. Submitted results come back through
     * the LiveData observed in onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_BIOMETRY) {
            // Null data or a missing extra both count as not failed (false).
            val livenessFailed = data?.getBooleanExtra("EXTRA_LIVENESS_FAILED", false) ?: false
            // Result codes returned by the biometry screen
            when (resultCode) {
                BiometryAntifraudFragment.Result.RESULT_SUCCESS -> {
                    if (data?.getStringExtra("EXTRA_PHOTO_URL") != null) {
                        viewModel.submitLivenessResult(entityId, livenessFailed)
                    } else {
                        viewModel.submitLivenessResult(entityId, livenessFailed)
                    }
                }
                // A skip goes to the view model, which answers with the SkipPhoto state and so the
                // skip dialog.
                BiometryAntifraudFragment.Result.RESULT_SKIP -> {
                    viewModel.showSkipPhoto()
                }
                else -> {
                    // Any other code, including a plain cancel from the biometry activity, is
                    // still submitted as a liveness result.
                    viewModel.submitLivenessResult(entityId, livenessFailed)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends the permission subscription. A recreated view makes a new request in
        // onViewCreated.
        disposables.dispose()
    }
}
