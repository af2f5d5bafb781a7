/*
 * Presenter for the pay-and-transfer screen, adding nothing beyond RxPresenter.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.payAndTransfer

import ru.ralveno.ui.base.mvp.RxPresenter

class TariffActivePayAndTransferPresenter: RxPresenter<TariffActivePayAndTransferView>() {

}
