/*
 * Loads the lite show case for onboarding and publishes the outcome as a view state: a loaded
 * response becomes ShowShowCaseLite and any error becomes ShowError. Views observe getViewData()
 * and trigger loading with loadShowCase().
 */
package ru.ralveno.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteResponse
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.subscribeLoadingSingle

class OnboardingViewModel(
    private val showCaseInteractor: ShowCaseInteractor,
    private val pushInteractor: PushInteractor
) : BaseViewModel() {

    /**
     * Has no initial value, so observers get nothing until loadShowCase reports success or error.
     */
    private val viewData = MutableLiveData<OnBoardingViewState>()

    private fun onShowCaseLoaded(showCase: ShowCaseLiteResponse) {
        viewData.value = ShowShowCaseLite(showCase)
    }

    private fun onSubscribe(disposable: Disposable) {

    }

    private fun onComplete() {

    }

    private fun onShowCaseError(t: Throwable) {
        viewData.value = ShowError
    }

    fun disablePush() {
        // Both the success and the error callbacks are empty, so the caller never learns whether
        // the registration succeeded.
        pushInteractor.registerPush(false).subscribe({}, {})
    }

    fun loadShowCase() {
        subscribeLoadingSingle(
            single = showCaseInteractor.getCatalogue() as Single<ShowCaseLiteResponse>,
            onSuccess = ::onShowCaseLoaded,
            onSubscribe = ::onSubscribe,
            onComplete = ::onComplete,
            onError = ::onShowCaseError
        )
    }

    fun getViewData(): LiveData<OnBoardingViewState> {
        return viewData
    }
}
