/*
 * Holds the state of the login-change screen: it fetches the current login, checks the new one as
 * the user types and sends the change request. Results go out on three LiveData streams, one for
 * the displayed data, one for the field error and one for the outcome dialog, each holding an
 * EditLoginViewState subtype. The loaded login is cached in a field so that every input check can
 * republish it together with the button state.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.client.UserLoginModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeCompletableOnAuthError

class EditLoginViewModel(
    private val userRepository: UserRepository,
    private val routing: Routing,
) : BaseViewModel() {

    private val mutableViewData = MutableLiveData<EditLoginViewState>()
    val viewData: LiveData<EditLoginViewState> = mutableViewData

    private val mutableFieldError = MutableLiveData<EditLoginViewState>()
    val fieldError: LiveData<EditLoginViewState> = mutableFieldError

    private val mutableDialogStatus = MutableLiveData<EditLoginViewState>()
    val dialogStatus: LiveData<EditLoginViewState> = mutableDialogStatus

    /**
     * Empty until loadLogin succeeds; a null login from the server also leaves it empty.
     */
    private var login = ""

    /**
     * Example: "  " is blank, so ShowData(login, false) and ShowInputFieldError(true) are posted;
     * "abc" posts ShowData(login, true) and ShowInputFieldError(false).
     */
    fun onLoginInputChanged(newLogin: String?) {
        when {
            newLogin.isNullOrBlank() -> {
                mutableViewData.value = ShowData(login, false)
                mutableFieldError.value = ShowInputFieldError(true)
            }
            else -> {
                mutableViewData.value = ShowData(login, true)
                mutableFieldError.value = ShowInputFieldError(false)
            }
        }
    }

    /**
     * The map step stores the login as a side effect and yields Unit, and the success callback
     * then publishes it with the button disabled.
     */
    fun loadLogin() {
        (userRepository.getUserProfile() as Single<UserLoginModel>)
            .map(::onLoginLoaded)
            .subscribeLoadingSingleSource(success = { showLoadedLogin() })
    }

    /**
     * The parameter login shadows the field, so the request carries the typed value while the
     * cached current login stays unchanged.
     */
    fun changeLogin(login: String) {
        // onResume is handed to resumeCompletableOnAuthError as its factory, so every request
        // built from it, with or without a code, confirms this same login.
        fun onResume(otp: String?) = userRepository.confirmLogin(otp, login)
        // The first request is sent without a one-time code
        onResume(null)
            .resumeCompletableOnAuthError(
                disposables = subscriptions,
                router = routing,
                observableFactory = ::onResume,
                dismissListener = ::hideLoading,
                null
            )
            .subscribeLoadingCompletableSource(
                success = ::showChangeSuccess,
                failure = ::showChangeError
            )
    }

    private fun onLoginLoaded(userLogin: UserLoginModel) {
        login = userLogin.login.orEmpty()
    }

    private fun showLoadedLogin() {
        mutableViewData.value = ShowData(login, false)
    }

    /**
     * Passed as the dismiss listener, so the loading state is set to Done when that flow is
     * dismissed.
     */
    private fun hideLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun showChangeSuccess() {
        mutableDialogStatus.value = ShowDialogStatus(null, true)
    }

    /**
     * The extracted RequestError may be null; the fragment then shows the generic error subtitle.
     */
    private fun showChangeError(e: Throwable) {
        mutableDialogStatus.value = ShowDialogStatus(e.extractRequestError(), false)
    }
}
