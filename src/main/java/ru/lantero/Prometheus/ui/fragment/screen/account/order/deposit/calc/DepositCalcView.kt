/*
 * Contract through which the presenter tells the screen which calculator URL to load.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.calc

import ru.ralveno.ui.base.mvp.IView

interface DepositCalcView:IView {
    fun loadDepositPage(depositUrl:String)
}
