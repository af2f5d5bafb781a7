/*
 * Drives the loan top-up screen by publishing every outcome as a state on one LiveData stream.
 * loadTopUpPage picks the page config for a type, then fetches the loan schedule and ends in
 * ShowTopUp or ShowError. openPage turns a page name into a config-scoped path.
 * sendNotificationResponse posts a reply to a notification and reports ResponseIsSent or
 * ResponseIsNotSent.
 */
package ru.ralveno.loans.ui.topup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import ru.ralveno.data.models.config.loan.TopUpPageModel
import ru.ralveno.data.models.loan.NotificationResponseModel
import ru.ralveno.data.models.loan.NotificationResponseValue
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class TopUpViewModel(
    private val loanRepository: LoanRepository,
    private val configRepository: ConfigRepository
) : BaseViewModel() {
    /**
     * Only this class writes states; observers get the read-only viewData.
     */
    private val liveViewData = MutableLiveData<TopUpViewState>()
    val viewData: LiveData<TopUpViewState> get() = liveViewData

    fun loadTopUpPage(agreedId: String, type: String) {
        // Null when the config, its page list or a page of this type is missing; with duplicate
        // types the first wins, and the schedule is still loaded either way.
        val topUpPage = configRepository.getLoanApplicationConfig()?.topUpPages?.firstOrNull { it.type == type }
        subscribeLoadingSingleSource(loanRepository.getLoanSchedule(agreedId),
            { showTopUp(topUpPage, it) },
            { showError(it) })
    }

    private fun showTopUp(topUpPageModel: TopUpPageModel?, model: NotificationModel) {
        // Setting value directly requires the main thread, unlike the postValue calls in openPage.
        liveViewData.value = ShowTopUp(topUpPageModel, model)
    }

    private fun showError(throwable: Throwable) {
        liveViewData.value = ShowError
    }

    fun openPage(webView: String?) {
        webView?.let {
            // For config id "abc" and page "terms.html" the path is "abc/terms.html".
            val htmlPath = configRepository.getConfigId() + "/" + webView
            liveViewData.postValue(OpenPage(htmlPath))
        } ?: liveViewData.postValue(ShowError)
    }

    fun sendNotificationResponse(notification: NotificationModel, responseType: String) {
        val id = notification.notificationId
        // Null when the notification has no value or no offer; the response is still sent.
        val offerId = notification.value?.offer?.offerId
        val value = NotificationResponseValue(offerId, "OfferRef")
        val launcherTopUpNotificationResponseModel =
            NotificationResponseModel("MB", id, responseType, "new", value)
        subscribeLoadingSingleSource(
            loanRepository.sendLoanNotification(launcherTopUpNotificationResponseModel),
            ::onResponseSent,
            ::onResponseFailed
        )
    }

    private fun onResponseSent(model: JsonObject) {
        liveViewData.value = ResponseIsSent
    }

    private fun onResponseFailed(throwable: Throwable) {
        liveViewData.value = ResponseIsNotSent
    }
}
