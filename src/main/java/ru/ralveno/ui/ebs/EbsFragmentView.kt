/*
 * Runs the EBS verification screen, swapping child fragments in fragment_container (instruction,
 * status and registration form) as the presenter calls the IEbsView methods. Its public methods
 * pass user actions on to the presenter or to navigation. Verification may go first through a
 * biometry scan (request 10041) or start directly. Once permission is granted, the presenter loads
 * the config, and showEbsCredentials opens the external EBS app with request 1002.
 * onActivityResult sends the results back: a valid success passes the secret to
 * fetchRegistrationData, REPEAT starts again, and other results reset to an error status.
 */
package ru.ralveno.ui.ebs

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.apache.commons.lang3.StringUtils
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEbsBinding
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.ebs.instruction.EbsInstructionFragment
import ru.ralveno.ui.ebs.registration.EbsRegistrationFormFragment
import ru.ralveno.ui.ebs.registration.EbsRegistrationFormModel
import ru.ralveno.ui.ebs.statuses.EbsLoadingStatus
import ru.ralveno.ui.ebs.statuses.EbsStatusFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.extensions.showFragmentToast
import ru.ralveno.utils.permission.IPermissionUtil
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import ru.rtlabs.ebs.sdk.adapter.VerificationRequest
import ru.rtlabs.ebs.sdk.adapter.VerificationResult
import ru.rtlabs.ebs.sdk.adapter.VerificationState
import ru.rtlabs.ebs.sdk.adapter.androidx.EbsApi

class EbsFragmentView : BaseAuthorizedFragmentView<IEbsView, IEbsPresenter, FragmentEbsBinding>(
    FragmentEbsBinding::inflate
), IEbsView, IEbsView.Listener {

    /**
     * Koin resolves these lazily, on first access.
     */
    private val requestFileUtil: IRequestFileUtil by inject()
    private val permissionUtil: IPermissionUtil by inject()
    private val routing: Routing by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // The instruction screen is the first child, and later screens replace it. No transaction
        // in this class calls addToBackStack.
        childFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                EbsInstructionFragment(),
                "instructionFragment"
            )
            .commit()
    }

    override fun createPresenter(): IEbsPresenter = EbsPresenter()

    private fun setupClickListeners() {
        binding.imageView.setOnClickListener {
            navigateBack()
        }
    }

    private fun navigateBack() {
        // The back stack only holds entries added outside this class. Otherwise the back press is
        // handed to the activity.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            requireActivity().onBackPressed()
        }
    }

  override  fun showEbsCredentials(sid: String, dboKoUri: String, dboKoPublicUri: String, adapterUrl: String) {
        // The request is built from values supplied by the presenter. Its result arrives in
        // onActivityResult under request code 1002.
        val request = VerificationRequest.builder()
            .partnerId("YOUR_EBS_PARTNER_ID")
            .adapterUri(adapterUrl)
            .sid(sid)
            .dboKoUri(dboKoUri)
            .dboKoPublicUri(dboKoPublicUri)
            .build()
        EbsApi.requestVerification(this, request, 1002)
    }

    override fun showLoadingStatus(status: EbsLoadingStatus) {
        // The status name is part of the tag, so each status screen gets its own tag.
        val tag = "statusFragment_${status.name}"
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                EbsStatusFragment.createFragment(EbsStatusFragment.createArguments(status)),
                tag
            )
            .commit()
    }

    override fun showRegistrationForm(model: EbsRegistrationFormModel) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                EbsRegistrationFormFragment.instantiate(
                    EbsRegistrationFormFragment.buildArguments(
                        model
                    )
                ),
                "registrationFragment"
            )
            .commit()
    }

    fun openOfficeAndAtm() {
        // Logs the tap before opening the map.
        val message = UserLogMessageBuilder.buildLogUserTapButton("", "OfficeAndATM", userRepository.getUserId())
        appLogger.log(message)
        routing.openMap()
    }

    fun closeScreen() {
        requireActivity().finish()
    }

    fun submitRegistrationForm(model: EbsRegistrationFormModel) {
        presenter?.submitRegistration(model)
    }

    fun onPrintFormsPhase(phase: PrintFormsPhase) {
        presenter?.requestPrintForms(phase)
    }

    fun openEbsScreen() {
        val context = context
        // Opens a new instance of this screen with no arguments in a LeafHolderActivity, then
        // finishes the current activity, so the flow starts over in a fresh host.
        ActivityUtils.startActivitySafely(
            context, LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    EbsFragmentView::class.java, null
                )
        )
        requireActivity().finish()
    }



    fun onVerifyClick() {
        // When biometry is enabled, the scan comes first and its result returns with request code
        // 10041. Otherwise verification is requested straight away.
        if (presenter?.isBiometryEnabled() == true) {
            routing.openBiometryScan(
              this,
                presenter!!.isLivenessCheckEnabled() == true, "photo", 10041
            )
        } else {
            requestVerification()
        }
    }

   private fun requestVerification() {
        // Returns early when the fragment is detached, because requireContext would throw.
        if (context == null) return
        // Verification runs in the external EBS app; without it the user is asked to install it
        if (EbsApi.isInstalledApp(requireContext())) {
            // When permission is granted, the presenter loads the EBS config. When it is refused,
            // only a toast is shown and the flow stops there.
            permissionUtil.requestPermissions(
                listOf("ru.rtlabs.mobile.ebs.gosuslugi.permission.VERIFICATION"),
                {
                    presenter?.loadEbsConfig()
                },
                {
                    showFragmentToast(
                        "Для прохождения верификации необходимо предоставить доступ на верификацию"
                    )
                }
            )
        } else {
            // The install-app status screen is shown. openVerificationSettings is the method here
            // that calls EbsApi.requestInstallApp.
            showLoadingStatus(EbsLoadingStatus.NEED_INSTALL_APP_BIOMETRY)
        }
    }

    fun openVerificationSettings() {
        val context = getContext() ?: return
        EbsApi.requestInstallApp(context)
    }

    fun showErrorDialog(textRes: Int) {
        dialogManager?.showMessage(textRes)
    }

    override fun showError(error: RequestError?) {
        // Reads the "msg" field from the error body parsed as JSON. With no error, no body or no
        // msg, msg is empty and the generic request-error dialog is shown instead.
        val msg = error?.getBody()?.let { JsonUtils.parseObject(it) }?.get("msg")?.toString() ?: ""
        when {
            msg.isEmpty() ->
                dialogManager?.showRequestError(error)
            else ->
                dialogManager?.showTextMessage(StringUtils.replaceChars(msg, "\"", ""))
        }
    }

    override fun showProgress() {
        dialogManager?.showProgressDialog()
    }

    override fun resetState() {
        // Every reset lands on the ERROR_IDENT_ESIA status screen.
        showLoadingStatus(EbsLoadingStatus.ERROR_IDENT_ESIA)
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    override fun showDownloadError(error: String?) {
        dialogManager?.showTextMessage(error)
    }

    override fun openDocument(uri: Uri) {
        // The order of the catches matters: ActivityNotFoundException must come before Exception
        // to get the downloading message. Any other failure shows the generating message.
        try {
            requestFileUtil.viewFile(uri)
        } catch (ex: ActivityNotFoundException) {
            showErrorDialog(R.string.error_ebs_downloading_print_forms)
        } catch (ex: Exception) {
            showErrorDialog(R.string.error_ebs_generating_print_forms)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A 10042 result or a cancel from photo capture (10041) leads on to verification.
        if (requestCode == 10041 && (resultCode == 10042 || resultCode == RESULT_CANCELED)) {
            requestVerification()
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            val verificationResult: VerificationResult = EbsApi.getVerificationResult(data)
            if (verificationResult.state == VerificationState.SUCCESS && verificationResult.isValid) {
                val secret = verificationResult.secret
                if (secret != null) {
                    presenter?.fetchRegistrationData(secret)
                }
            } else if (verificationResult.state == VerificationState.REPEAT) {
                requestVerification()
            }
        } else {
            // Any other result, such as a cancelled 1002 or another result from 10041, resets to
            // the error status.
            resetState()
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return createInstance(bundle)
        }

        /**
         * With a null bundle, the fragment's arguments stay unset.
         */
        fun createInstance(extras: Bundle?): Fragment {
            val fragment: Fragment = EbsFragmentView()
            if (extras != null) {
                fragment.setArguments(extras)
            }
            return fragment
        }
    }
}
