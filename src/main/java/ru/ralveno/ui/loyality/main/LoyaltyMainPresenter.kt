/*
 * Drives a loyalty screen for one loyalty key and type. On attach it loads loyalty data through
 * the repository and sends the balance, formatted bonus summaries and menu items to the view. A
 * menu click is routed by action type and exact action value: either to direct view navigation, or
 * to an interactor request whose URL result opens a shop link. Both requests observe on the main
 * thread and are registered with addDisposable. Failures become view error states, and two server
 * error codes select dedicated screens.
 */
package ru.ralveno.ui.loyality.main

import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.Config
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyMenuParameter
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyMenuType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltySummary
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.UrlModel
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.text.DateUtils

class LoyaltyMainPresenter(private val loyaltyKey: String,
                           private val loyaltyType: String) :
        RxPresenter<LoyaltyMainView>(), KoinComponent {


    /**
     * Both dependencies are resolved from Koin lazily, on first access.
     */
    private val interactor: LoyaltyInteractor by inject()
    private val repository: LoyaltyRepository by inject()

    /**
     * The forced flag selects the refresh indicator instead of full progress and is also passed to
     * the repository. doFinally hides both indicators, so whichever one was shown is cleared after
     * success or error.
     */
    private fun loadInfo(forced:Boolean) {
        if (forced) view?.showRefreshProgress()
        else view?.showProgress()

        repository.refreshLoyaltyData(forced,loyaltyKey = loyaltyKey,loyaltyType = loyaltyType)
                 .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view?.hideRefreshing();view?.hideProgress() }
                .subscribe(
                        {showInfo(it as LoyaltyInfo) },
                        { showLoadError() })
                .also {
                    addDisposable(it)
                }
    }

    private fun showInfo(info: LoyaltyInfo) {
        val balance = info.balance
        // With no view attached, the else branch's safe call also does nothing.
        if ( balance != null && view != null)
            view!!.showBalance(balance)
        else  view?.showMessage("Нет данных")

        val lpSummaries = info.loyaltySummaries

        // Empty summaries or menu produce no view call at all, so the view is not told to clear
        // them.
        if (!lpSummaries.isNullOrEmpty()) {
            showSummaries(lpSummaries!!)
        }
        if (info.loyaltyMenuParams.isNotEmpty()) showMenu(info.loyaltyMenuParams)
    }



    private fun showLoadError() {
        view?.showLoadError()
    }

    /**
     * Progress is shown on subscribe and hidden in doFinally. On success the header becomes the
     * title of the opened shop link, and errors go to showRequestError.
     */
    private fun loadVtbRedirect(vtbQuery: String, header : String) {

        interactor.linkVtbLoyalty(loyaltyType = loyaltyType, vtbQuery = vtbQuery)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress() }
                .doFinally { view?.hideProgress() }
                .subscribe(
                        { openLoyaltyUrl(header,it as UrlModel) },
                        { showRequestError(it)})
                .also {
                    addDisposable(it)
                }
    }
    private fun openLoyaltyUrl(header: String, url: UrlModel) {
        view?.openShopLink(url.url,header)
    }

    private fun showRequestError(e: Throwable) {
        // The code is read from the throwable's cause. A cause of any other type gives null, which
        // falls to the generic error.
        val errCode = (e.cause as? RequestResponseError)?.errorCode

        when(errCode){
            "103" -> view?.showLoyaltyNotConnected(loyaltyType)
            "101" -> view?.showLoyaltyUnavailable(loyaltyType)
            else -> view?.showLoadError()
        }
    }

    private fun showMenu(menuParams: List<LoyaltyMenuParameter>){
        view?.showMenuItems(menuItems = menuParams)
    }

    /**
     * Sorts ascending by parsed payDate, drops entries DateUtils reports as after now, then turns
     * each entry into a pair of "day month-name" text and the bonus sum after toInt.
     */
    private fun showSummaries(summaries: List<LoyaltySummary>) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Config.russianLocale)
        val sortedSummaries = summaries.sortedBy {
            dateFormat.parse(it.payDate)
        }
        // Rejected entries become null and are removed by filterNotNull, so the sorted order
        // survives.
        val extractSummaries = sortedSummaries.map {
            val date = dateFormat.parse(it.payDate)
            if(DateUtils.Compare.isNotAfterNow(date)) it
            else null
        }.filterNotNull()
        val finalList = extractSummaries.map { lpSummary ->

            val date = dateFormat.parse(lpSummary.payDate)
            val cal: Calendar = Calendar.getInstance()
            cal.timeInMillis = date.time
            val day = cal.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, so it indexes the months array directly: the first
            // month gives index 0.
            val month = cal.get(Calendar.MONTH)
            val dfs = DateFormatSymbols(Config.russianLocale)
            val monthsAbrev = dfs.months

            // DateFormatSymbols.months holds full month names for the Russian locale. For example,
            // the 5th day of the first month gives "5 " plus months[0].
            val dateText = day.toString() + " " + monthsAbrev[month]
            Pair(dateText, lpSummary.bonusSum.toInt().toString())
        }
        view?.showSummaryList(finalList)
    }

    /**
     * Every attach sets the type on the view and starts a non-forced load.
     */
    override fun attachView(view: LoyaltyMainView) {
        super.attachView(view)
        view.setLoyaltyType(loyaltyType)
        loadInfo(false)
    }

    fun onMenuItemClick(loyaltyMenuItem: LoyaltyMenuParameter) {
        // Only exact action values match: "vtbRedirect=shop" sends the query "shop". Any other
        // combination of type and value does nothing.
        if (loyaltyMenuItem.menuActionType == LoyaltyMenuType.URL && view != null) {
            view!!.openLink(loyaltyMenuItem.action.actionValue, loyaltyMenuItem.header)

        } else if (loyaltyMenuItem.menuActionType == LoyaltyMenuType.MULTIBONUS &&
                loyaltyMenuItem.action.actionValue == "vtbRedirect=shop") {
            loadVtbRedirect("shop",loyaltyMenuItem.header)
        } else if (loyaltyMenuItem.menuActionType == LoyaltyMenuType.MULTIBONUS &&
                loyaltyMenuItem.action.actionValue == "vtbRedirect=highCashback") {
            loadVtbRedirect("highCashback",loyaltyMenuItem.header)
        } else if (loyaltyMenuItem.menuActionType == LoyaltyMenuType.PAGE &&
                loyaltyMenuItem.action.actionValue == "historyMB") {
            view?.openHistory(loyaltyType)
        }else if (loyaltyMenuItem.menuActionType == LoyaltyMenuType.PAGE &&
                loyaltyMenuItem.action.actionValue == "convertation") {
            view?.openConversion(loyaltyType)
        }
    }

    /**
     * Reloads with the forced flag, showing the refresh indicator instead of full progress.
     */
    fun refresh() {
        loadInfo(true)
    }

    companion object
}
