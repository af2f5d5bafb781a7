/*
 * Hosts the login screen for the flow that BankEsiaAuthViewModel drives, and turns that view
 * model's state into UI actions. Loading state shows or hides one transparent progress dialog.
 * Each route state either starts the login through EsiaLoginManager, finishes the activity with a
 * result, or shows a generic error dialog. The login outcome comes back through onActivityResult
 * into callbackManager, which pairs with the callback registered in onCreate and unregistered in
 * onDestroy. The callback then forwards the outcome to the view model.
 */
package ru.ralveno.esiaauth.presentation.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalbetix.android.EsiaErrorResponse
import com.dalbetix.android.esiaLoginClient.EsiaCallbackManager
import com.dalbetix.android.esiaLoginClient.EsiaLoginCallback
import com.dalbetix.android.esiaLoginClient.EsiaLoginManager
import com.dalbetix.android.esiaLoginClient.TokenParameters
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.esiaauth.presentation.ui.auth.models.BankEsiaAuthRoutingState
import ru.ralveno.ui.base.activity.BaseCompatActivity
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.TransparentLoadingDialogFragment
import ru.ralveno.ui.routing.Routing

class BankEsiaAuthActivity : BaseCompatActivity() {
    companion object {
        /**
         * The extra key "redirectUrl" is the same key the view model reads from its
         * SavedStateHandle; if no URL is found there, the view model finishes with a Cancel
         * result.
         */
        fun createIntent(context: Context, redirectUrl: String): Intent {
            return Intent(context, BankEsiaAuthActivity::class.java).apply {
                putExtra("redirectUrl", redirectUrl)
            }
        }
    }

    private val viewModel: BankEsiaAuthViewModel by viewModel()
    private val routing: Routing by inject()
    private val callbackManager = EsiaCallbackManager()
    private lateinit var progressDialog: TransparentLoadingDialogFragment

    /**
     * Maps each of the three login outcomes to one view model entry point; none of them touches
     * the UI directly.
     */
    private val callback = object : EsiaLoginCallback {
        override fun onCancel() {
            viewModel.onLoginCancelled()
        }

        override fun onError(errorResponse: EsiaErrorResponse) {
            viewModel.onLoginError(errorResponse)
        }

        override fun onSuccess(tokenParams: TokenParameters) {
            viewModel.onLoginSuccess(tokenParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelling the progress dialog ends the whole flow with a Cancel result, not just the
        // current request.
        progressDialog = TransparentLoadingDialogFragment().apply {
            setCancelAction { viewModel.closeAction() }
        }
        // Registered before the route observer starts, so the callback is in place before a
        // ToEsiaAuth route can launch the login.
        registerEsiaCallback()
        observeLoadingState()
        observeRouteState()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEsiaCallback()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent's extras are not read; the view model restarts only from the redirect URL
        // it already holds, and only while no deeplink URL has been saved.
        viewModel.resumeFromIntent()
    }

    private fun registerEsiaCallback() {
        EsiaLoginManager.registerCallback(callbackManager, callback)
    }

    private fun unregisterEsiaCallback() {
        EsiaLoginManager.unregisterCallback(callbackManager)
    }

    private fun observeLoadingState() {
        viewModel.baseLoadingViewState.observe(this) { state ->
            val isLoading = state is LoadingViewState.Loading
            if (isLoading) {
                val tag = TransparentLoadingDialogFragment::class.java.simpleName
                // Two guards stop a duplicate dialog: the tag lookup finds a dialog already added
                // under that tag, and isAdded covers this activity's own instance. showNow commits
                // at once, so a repeated Loading emission already sees it added.
                val existingFragment = supportFragmentManager.findFragmentByTag(tag)
                if (existingFragment?.isAdded == true) {
                    return@observe
                }
                if (progressDialog.isAdded) {
                    return@observe
                }
                progressDialog.showNow(supportFragmentManager, tag)
            } else {
                // Any state other than Loading hides the dialog, but only if this instance is
                // shown.
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    private fun observeRouteState() {
        viewModel.routeState.observe(this) { state -> state.updateUI() }
    }

    private fun BankEsiaAuthRoutingState.updateUI() = when (this) {
        is BankEsiaAuthRoutingState.ToEsiaAuth -> {
            val apiUrl = apiUrl
            // A null or blank apiUrl uses the login overload without an API URL. The view model
            // sets apiUrl only when the debug and production flags are both false.
            if (apiUrl.isNullOrBlank()) {
                EsiaLoginManager.login(this@BankEsiaAuthActivity, clientSessionInfo, permissions)
            } else {
                EsiaLoginManager.login(this@BankEsiaAuthActivity, clientSessionInfo, permissions, apiUrl)
            }
        }

        is BankEsiaAuthRoutingState.ToResult -> {
            // Success, Error and Cancel all return RESULT_OK; the caller tells them apart by the
            // EsiaAuthResult stored under "esiaLoginResult".
            setResult(RESULT_OK, Intent().apply {
                putExtra("esiaLoginResult", data)
            })
            finish()
        }

        is BankEsiaAuthRoutingState.ToError -> {
            // Dismissing and cancelling the dialog both run cancelAction, and retry runs
            // repeatAction. Both are supplied by the view model with the failed step bound in.
            routing.genericError(
                childFragmentManager = supportFragmentManager,
                onDismissAction = cancelAction,
                onRetryAction = repeatAction,
                onCancelAction = cancelAction,
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Must reach callbackManager, or the login outcome never reaches callback and the flow
        // stalls.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
