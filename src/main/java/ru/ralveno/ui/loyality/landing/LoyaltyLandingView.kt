/*
 * A screen contract that the presenter fills with costs, promo text, success or error states,
 * alerts and pages to open.
 */
package ru.ralveno.ui.loyality.landing

import android.net.Uri
import ru.ralveno.ui.base.mvp.IView

interface LoyaltyLandingView : IView {

    fun showBonusCost(price: String)

    fun showSuccess()

    fun showPromoText(promoText: String)

    fun showError()

    fun showAlert(stringId: Int)

    fun openUri(uri: Uri)

    fun showAboutPage(aboutUrl: String)

    fun showCost(price: String)
}
