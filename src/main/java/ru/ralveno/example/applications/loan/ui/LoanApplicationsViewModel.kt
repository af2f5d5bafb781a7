/*
 * Holds the state of the loan application list screen and routes item taps. refresh() loads
 * containers through the interactor, maps each to a UI model and publishes the list as LiveData.
 * The item delegate entry calls back into handleItemClick, which opens either photo editing or a
 * web view.
 */
package ru.ralveno.example.applications.loan.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.example.applications.loan.domain.LoanApplicationsInteractor
import ru.ralveno.example.applications.loan.ui.delegates.LoanApplicationItemDelegate
import ru.ralveno.example.applications.loan.ui.mapper.LoanApplicationShortContainerToLoanApplicationUIModelMapper
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.addQueryParameters

class LoanApplicationsViewModel(
    private val loanApplicationsInteractor: LoanApplicationsInteractor,
    private val mapper: LoanApplicationShortContainerToLoanApplicationUIModelMapper,
    private val routing: Routing,
    private val configRepository: ConfigRepository,
) : BaseViewModel() {

    private val state = MutableLiveData<LoanApplicationsViewState>()

    /**
     * The custom getter builds a new view-type and factory pair bound to handleItemClick on every
     * read.
     */
    val delegate
        get() = LoanApplicationItemDelegate.createDelegateEntry(::handleItemClick)

    fun getState(): LiveData<LoanApplicationsViewState> = state

    fun refresh() {
        // Loading runs on the calling thread and sets value directly, so refresh must be called
        // from the main thread.
        state.value = LoanApplicationsViewState(
            items = loanApplicationsInteractor
                .loadApplications()
                .map(mapper::map)
        )
    }

    fun handleItemClick(onClickModel: LoanApplicationItemDelegate.OnClickModel) {

        // Photo editing takes priority: no URL is built and no web view is opened.
        if (onClickModel.isOnEditPhotoScreen()) {
            routing.openPhotoEdit(onClickModel.getApplicationId(), true)
            return
        }

        // The extension call binds tighter than the plus, so appId and webview go onto the
        // slash-prefixed target part, and the config id is then put in front. For example, id abc
        // and target loan/status give abc/loan/status followed by those parameters.
        var url = configRepository.getConfigId() + "/${onClickModel.getTargetUrl()}".addQueryParameters(
            "appId" to onClickModel.getApplicationId(),
            "webview" to "true"
        )

        // When the item needs no native toolbar, the page gets a showToolBar parameter and
        // enableToolbar below is false.
        if (!onClickModel.isNeedToolbar()) {
            url = url.addQueryParameters("showToolBar" to "true")
        }

        routing.webView(
            url = url,
            title = R.string.v5,
            needCloseAfterRedirect = false,
            screenId = DividedProductsFragment::class.java.simpleName,
            enableToolbar = onClickModel.isNeedToolbar()
        )
    }
}
