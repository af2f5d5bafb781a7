/*
 * Screen contract the presenter calls to show balance, summaries, menu, progress and error states,
 * and to navigate by loyalty type.
 */
package ru.ralveno.ui.loyality.main

import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyMenuParameter
import ru.ralveno.ui.base.mvp.IView

interface LoyaltyMainView: IView {
    fun showMenuItems(menuItems: List<LoyaltyMenuParameter>)

    fun showBalance(balance: String)
    fun openLink(url: String, title: String)
    fun openShopLink(shopLink: String, title: String)
    fun showLoyaltyNotConnected(loyaltyType: String)
    fun showLoyaltyUnavailable(loyaltyType: String)
    fun showRefreshProgress()
    fun showLoadError()
    fun hideRefreshing()
    fun setLoyaltyType(loyaltyType: String)
    fun openHistory(loyaltyType: String)

    fun openConversion(loyaltyType: String)
    /**
     * Each pair holds the date text and the bonus amount text.
     */
    fun showSummaryList(summaryList: List<Pair<String, String>>)
    fun showMessage(text: String)

}
