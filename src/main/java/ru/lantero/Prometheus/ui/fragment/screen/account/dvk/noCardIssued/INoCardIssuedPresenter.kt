/*
 * Presenter contract whose one extra call renders the card status message.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.noCardIssued

import ru.ralveno.ui.base.mvp.IPresenter

interface INoCardIssuedPresenter : IPresenter<INoCardIssuedView> {
    fun renderCardStatus()
}
