/*
 * Android fragment for the step that asks the user to photograph a child's birth certificate. A
 * tap on the description text is logged and forwarded to the presenter, which calls back
 * openDocumentScanner to launch the recognition activity. The scan result returns through
 * onActivityResult. The recognized fields go to the presenter, which uploads the certificate image
 * and hands back an edit-screen intent through storePendingIntent, later launched by
 * startPendingIntent. When the edit screen returns OK, its data becomes the host activity's result
 * and the activity finishes.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast.LENGTH_SHORT
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentNeedScanBirthCertificateBinding
import ru.lantero.Prometheus.util.KidsUtils
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.recognition.RecognitionHelper
import ru.ralveno.recognition.screen.DocumentRecognitionActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.dialog.ProgressDialogFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class NeedScanBirthCertificateFragmentView :
    BaseAuthorizedFragmentView<NeedScanBirthCertificateView, NeedScanBirthCertificatePresenter, FragmentNeedScanBirthCertificateBinding>(
        FragmentNeedScanBirthCertificateBinding::inflate
    ), NeedScanBirthCertificateView, FragmentBackPressed {

    /**
     * Set by the presenter with the edit-screen intent. startPendingIntent launches whatever is
     * stored here under the EDIT_BIRTH_CERTIFICATE request code.
     */
    private var pendingIntent: Intent? = null
    /**
     * Resolved on first use through requireContext, which throws if the fragment is not attached
     * yet. The value is then kept for the fragment's lifetime.
     */
    private val appContext: Context by lazy { requireContext() }

    private val logScreenName: String
        get() = "AddChildPromo"

    private fun bindClickListeners() {
        binding.descriptionText.setOnClickListener { onMakePhotoClicked() }
    }

    private fun onMakePhotoClicked() {
        // The tap is logged with the screen name and user id before the scan is requested.
        val logMessage =
            UserLogMessageBuilder.buildLogUserTapButton(logScreenName, "btnMakeBCPhoto", userRepository.getUserId())
        appLogger.log(logMessage)
        presenter?.requestScan()
    }

    override fun createPresenter(): NeedScanBirthCertificatePresenter = NeedScanBirthCertificatePresenter()

    override fun openDocumentScanner() {
        DocumentRecognitionActivity.start(
            this,
            KidsUtils.createRecognitionParams(requireActivity()),
            SCAN_BIRTH_CERTIFICATE
        )
    }

    override fun getChildPhone(): String? {
        // Reads the phone stored by createArguments, and is null if the fragment was created
        // without it.
        return requireArguments().getString(EXTRA_CHILD_PHONE)
    }

    override fun getViewContext(): Context {
        return appContext
    }

    override fun showProgress(message: String) {
        ProgressDialogFragment.showIfAbsent(activityFragmentManager, message)
    }

    override fun storePendingIntent(intent: Intent) {
        pendingIntent = intent
    }

    override fun startPendingIntent() {
        ActivityUtils.startFragmentForResultSafely(
            this@NeedScanBirthCertificateFragmentView,
            pendingIntent, EDIT_BIRTH_CERTIFICATE
        )
    }

    override fun showToast(msg: String) {
        Toast
            .makeText(requireContext(), msg, LENGTH_SHORT)
            .show()
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Dispatches on request code and result. A successful scan logs code 0 and passes the
     * recognized fields to the presenter. A successful edit forwards its data as the host
     * activity's OK result and finishes it. A cancelled scan logs code 1 and, if the scanner
     * reports declined permissions, shows the camera and gallery denial message. Any other
     * combination, such as a cancelled edit, is ignored and the user stays on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_BIRTH_CERTIFICATE && resultCode == Activity.RESULT_OK) {
            val logSuccessMessage = AppLogMessageBuilder("AddChildBCPhoto", null)
                .setName("BCPhoto")
                .setErrorInfo("Success")
                .setErrorCode(0)
                .build()

            appLogger.log(logSuccessMessage)
            presenter?.processRecognitionResults(RecognitionHelper.getRecognitionResults(resultCode, data))
        } else if (requestCode == EDIT_BIRTH_CERTIFICATE && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK, data)
            requireActivity().finish()
        } else if (requestCode == SCAN_BIRTH_CERTIFICATE && resultCode == Activity.RESULT_CANCELED) {
            val logCanceledMessage = AppLogMessageBuilder("AddChildBCPhoto", null)
                .setName("BCPhoto")
                .setErrorInfo("Canceled")
                .setErrorCode(1)
                .build()
            appLogger.log(logCanceledMessage)

            data?.let {
                if (it.hasExtra("DECLINED_PERMISSIONS")) {
                    dialogManager?.showTextMessage(getString(R.string.permission_camera_gallery_denied))
                }
            }
        }
    }

    /**
     * Tints the status bar to the window background colour, wires the click listener and logs that
     * the screen was shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        ViewUtils.setLightStatusBarWithColor(
            view = view,
            activity = activity,
            colorRes = R.color.window_background
        )
        bindClickListeners()
        val logShowMessage = AppLogMessageBuilder(logScreenName, null)
            .setNamePrefixScreenId("show")
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger.log(logShowMessage)
    }

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        fun createArguments(childPhone: String): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_CHILD_PHONE, childPhone)
            return bundle
        }

        private const val EXTRA_CHILD_PHONE = "EXTRA_CHILD_PHONE"

        // Request codes for the document scanner and the certificate edit screen
        private const val SCAN_BIRTH_CERTIFICATE = 1024

        private const val EDIT_BIRTH_CERTIFICATE = 1917

        fun newInstance(extras: Bundle?): Fragment {
            val result = NeedScanBirthCertificateFragmentView()
            // A null bundle becomes an empty one, so requireArguments in getChildPhone does not
            // throw.
            result.arguments = extras ?: Bundle()
            return result
        }
    }
}
