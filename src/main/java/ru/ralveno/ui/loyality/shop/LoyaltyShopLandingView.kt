/*
 * Callbacks the presenter uses to switch panels, show text or errors, and open links.
 */
package ru.ralveno.ui.loyality.shop

import ru.ralveno.ui.base.mvp.IView

interface LoyaltyShopLandingView : IView {
    fun showError()
    fun showWaiting()
    fun showInfo(value: String)
    fun openUrl(url: String)
    fun showConnect()
}
