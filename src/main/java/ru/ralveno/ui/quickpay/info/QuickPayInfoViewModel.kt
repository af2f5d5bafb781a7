/*
 * Loads the default-bank quick-pay response and turns it into two LiveData outputs: the response
 * wrapped as a screen state, and preformatted limit texts for the fragment. Load failures become
 * QuickPayLoadingError. It also opens web pages for orders and subscriptions under the config id
 * prefix.
 */
package ru.ralveno.ui.quickpay.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import kotlin.math.max
import ru.ralveno.data.models.postbankdbo.model.quickPay.QuickPayResponse
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

class QuickPayInfoViewModel(
    private val quickPayRepository: QuickPayRepository,
    private val configRepository: ConfigRepository,
    private val routing: Routing,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
) : BaseViewModel() {

    private val resultData = MutableLiveData<IpsInfoResult>()
    private val stateData = MutableLiveData<QuickPayInfoViewState>()

    val result: LiveData<IpsInfoResult> = resultData

    val state: LiveData<QuickPayInfoViewState> = stateData

    fun loadInfo() {
        subscribeLoadingSingleSource(quickPayRepository.quickPayDefaultBank as Single<QuickPayResponse>, ::handleResponse, ::handleError)
    }

    /**
     * State is posted asynchronously while result is set at once, so when this runs on the main
     * thread, result observers fire before state observers. If ipsInfo is null, result keeps its
     * previous value.
     */
    private fun handleResponse(response: QuickPayResponse) {
        stateData.postValue(QuickPayInfo(response))
        val ipsInfo = response.ipsInfo
        if (ipsInfo != null) {
            val limitInPeriod = formatMoney(ipsInfo.limitSum) + " в " + ipsInfo.limitPeriod
            val usedUp = formatMoney(ipsInfo.totalSumMonth)
            // The remainder goes through formatMoney's clamp: a limit of 100000 with 120000 spent
            // gives -20000, which is shown as zero.
            val remainder = formatMoney(ipsInfo.limitSum - ipsInfo.totalSumMonth)
            val dataForProgress = listOf(ipsInfo.limitSum, ipsInfo.totalSumMonth)
            val title = response.notification?.title ?: ""
            val text = response.notification?.text ?: ""
            resultData.value = IpsInfoResult(limitInPeriod, usedUp, remainder, dataForProgress, title, text)
        }

    }

    private fun handleError(e: Throwable) {
        stateData.postValue(QuickPayLoadingError)
    }

    private fun formatMoney(number: Int): String {
        // Amounts are taken as minor units, and negatives are shown as zero.
        val max = max(0, number)
        return moneyStringBuilder.setAmountFromMinor(max.toLong()).build().toString()
    }

    fun openIpsOrders() {
        routing.openPage("${configRepository.getConfigId()}/internal/ips-orders/webview")
    }

    fun openSubscriptions() {
        routing.openPage(
            "${configRepository.getConfigId()}/internal/settings/ips/subscriptions/webview",
        )
    }

    companion object
}
