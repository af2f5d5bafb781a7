/*
 * Runs the two-step bank login flow and publishes loading and route states for the activity. On
 * start it takes the redirect URL from saved state, cuts it after the config id, and loads
 * redirect parameters. It maps them to a session info and permissions pair, stores the session's
 * redirect URI as the deeplink URL, and posts ToEsiaAuth. After a successful login, requestToken
 * sends code and state with that stored deeplink URL through processDeepLink and posts a Success
 * result. A failure in either network step posts ToError with retry and cancel actions; login
 * errors and cancels finish at once. The presence of the deeplink key in saved state means the
 * parameters were already loaded, so init and resumeFromIntent do not start again.
 */
package ru.ralveno.esiaauth.presentation.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalbetix.android.EsiaErrorResponse
import com.dalbetix.android.data.network.model.ClientSessionInfo
import com.dalbetix.android.esiaLoginClient.TokenParameters
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.esiaauth.data.models.RedirectParametersResponse
import ru.ralveno.esiaauth.domain.interactors.EsiaAuthInteractor
import ru.ralveno.esiaauth.domain.models.BankTokenParameters
import ru.ralveno.esiaauth.domain.models.EsiaAuthResult
import ru.ralveno.esiaauth.domain.models.RedirectParamsRequestType
import ru.ralveno.esiaauth.presentation.ui.auth.models.BankEsiaAuthRoutingState
import ru.ralveno.esiaauth.presentation.ui.auth.models.mappers.RedirectParamsToClientSessionInfoMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

internal class BankEsiaAuthViewModel(
    private val endpointRepository: EndpointRepository,
    private val esiaAuthInteractor: EsiaAuthInteractor,
    private val sessionInfoMapper: RedirectParamsToClientSessionInfoMapper,
    private val savedState: SavedStateHandle,
) : BaseViewModel() {
    private val routeEvent = SingleLiveEvent<BankEsiaAuthRoutingState>()
    val routeState: LiveData<BankEsiaAuthRoutingState> = routeEvent

    init {
        // A deeplink key already in saved state means the parameters were loaded before, so no
        // reload happens here. A missing redirect URL ends the flow with Cancel.
        if (!savedState.contains(STATE_REDIRECT_DEEPLINK_URL)) {
            val input = savedState.get<String>(STATE_REDIRECT_URL)
            if (input != null) {
                startFromRedirect(input)
            } else {
                closeAction()
            }
        }
    }

    private fun startFromRedirect(redirectUrl: String) {
        savedState.remove<Any>(STATE_REDIRECT_DEEPLINK_URL)
        subscriptions.clear()
        val debugUrl = redirectUrl.substringAfter(endpointRepository.getConfigId())
        loadRedirectState(debugUrl)
    }

    private fun loadRedirectState(redirectUrl: String) {
        // doOnSubscribe shows loading and doFinally hides it after success, error or disposal.
        // Saving the deeplink runs only on success, before the state is built.
        esiaAuthInteractor.requestRedirect(
            redirectUrl = redirectUrl,
            type = RedirectParamsRequestType.DIGITAL_PROFILE.type,
        )
            .map(::mapToSessionInfo)
            .doOnSuccess(::saveDeeplinkUrl)
            .map(::buildEsiaAuthState)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally(::hideLoading)
            .subscribe(::postEsiaAuthState) { postRedirectError(redirectUrl, it) }
            .addToSubscription()
    }

    /**
     * The mapper yields a pair of ClientSessionInfo and a permissions string, which the next steps
     * read as first and second.
     */
    private fun mapToSessionInfo(response: RedirectParametersResponse) =
        sessionInfoMapper.map(response)

    private fun saveDeeplinkUrl(data: Pair<ClientSessionInfo, String>) {
        // This one value both marks the parameters as loaded and supplies the URL that
        // requestToken later sends to processDeepLink.
        savedState[STATE_REDIRECT_DEEPLINK_URL] = data.first.redirectUri
    }

    private fun buildEsiaAuthState(data: Pair<ClientSessionInfo, String>) =
        BankEsiaAuthRoutingState.ToEsiaAuth(
            clientSessionInfo = data.first,
            permissions = data.second,
            apiUrl = ESIA_SUBSYSTEM.takeIf { !endpointRepository.isDebugEnabled() && !endpointRepository.isProduction() },
        )

    private fun showLoading() {
        _loadingViewState.value = LoadingViewState.Loading
    }

    private fun hideLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun postEsiaAuthState(state: BankEsiaAuthRoutingState.ToEsiaAuth) {
        routeEvent.value = state
    }

    private fun postRedirectError(redirectUrl: String, throwable: Throwable) {
        // Retry reuses the already-cut redirect URL, so it is not cut again; cancel ends the flow
        // with Cancel.
        routeEvent.value = BankEsiaAuthRoutingState.ToError(
            repeatAction = { retryRedirect(redirectUrl) },
            cancelAction = ::cancelFromRedirectError,
        )
    }

    private fun retryRedirect(redirectUrl: String) {
        loadRedirectState(redirectUrl)
    }

    private fun cancelFromRedirectError() {
        closeAction()
    }

    /**
     * Needs the deeplink URL saved by a successful redirect load. Without it, no request is made
     * and the flow ends with Cancel.
     */
    private fun requestToken(tokenParams: TokenParameters) {
        val redirectDeeplinkUrl = savedState.get<String>(STATE_REDIRECT_DEEPLINK_URL)
        if (redirectDeeplinkUrl != null) {
            esiaAuthInteractor.processDeepLink(
                deeplinkUrl = redirectDeeplinkUrl,
                tokenParameters = BankTokenParameters(
                    code = tokenParams.code,
                    state = tokenParams.state,
                ),
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showTokenLoading() }
                .doFinally(::hideTokenLoading)
                .subscribe(
                    { postTokenResult(tokenParams, it) },
                    { postTokenError(tokenParams, it) },
                )
                .addToSubscription()
        } else {
            closeAction()
        }
    }

    private fun postTokenError(tokenParams: TokenParameters, throwable: Throwable) {
        // Retry repeats only the token request with the same code and state; it does not go
        // through the login again.
        routeEvent.value = BankEsiaAuthRoutingState.ToError(
            repeatAction = { retryTokenRequest(tokenParams) },
            cancelAction = ::cancelFromTokenError,
        )
    }

    private fun cancelFromTokenError() {
        closeAction()
    }

    private fun retryTokenRequest(tokenParams: TokenParameters) {
        requestToken(tokenParams)
    }

    private fun showTokenLoading() {
        _loadingViewState.value = LoadingViewState.Loading
    }

    private fun hideTokenLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun postTokenResult(tokenParams: TokenParameters, data: String) {
        // The Success result joins the code and state from the login with the URL string returned
        // by processDeepLink.
        routeEvent.value = BankEsiaAuthRoutingState.ToResult(
            EsiaAuthResult.Success(
                code = tokenParams.code,
                state = tokenParams.state,
                resultUrl = data,
            )
        )
    }

    fun onLoginSuccess(tokenParams: TokenParameters) {
        requestToken(tokenParams)
    }

    fun onLoginError(error: EsiaErrorResponse) {
        // The login error maps field by field into an Error result, with no network call and no
        // retry offered.
        routeEvent.value = BankEsiaAuthRoutingState.ToResult(
            EsiaAuthResult.Error(
                esiaCode = error.error,
                code = error.code,
                description = error.description,
            )
        )
    }

    fun onLoginCancelled() {
        closeAction()
    }

    fun closeAction() {
        // Every cancel path ends here: the progress dialog cancel, the error dialog's dismiss and
        // cancel, a missing URL, and a cancelled login.
        routeEvent.value = BankEsiaAuthRoutingState.ToResult(EsiaAuthResult.Cancel)
    }

    fun resumeFromIntent() {
        // Repeats the init check; the activity calls it from onNewIntent.
        if (!savedState.contains(STATE_REDIRECT_DEEPLINK_URL)) {
            val input = savedState.get<String>(STATE_REDIRECT_URL)
            if (input != null) {
                startFromRedirect(input)
            } else {
                closeAction()
            }
        }
    }

    companion object {
        private const val STATE_REDIRECT_DEEPLINK_URL = "redirectDeeplinkUrl"
        /**
         * Same key as the extra put by BankEsiaAuthActivity.createIntent.
         */
        private const val STATE_REDIRECT_URL = "redirectUrl"
        private const val ESIA_SUBSYSTEM = "https://esia-portal1.test.gosuslugi.ru/"
    }
}
