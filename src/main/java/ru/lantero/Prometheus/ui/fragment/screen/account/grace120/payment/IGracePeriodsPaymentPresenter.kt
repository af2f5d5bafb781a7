/*
 * Presenter contract whose render() fills the attached view.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

import ru.ralveno.ui.base.mvp.IPresenter

interface IGracePeriodsPaymentPresenter : IPresenter<IGracePeriodsPaymentView> {

    fun render()

}
