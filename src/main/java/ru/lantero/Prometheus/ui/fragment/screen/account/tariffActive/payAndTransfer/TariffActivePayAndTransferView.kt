/*
 * View contract for that screen, declaring nothing beyond IView.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.payAndTransfer

import ru.ralveno.ui.base.mvp.IView

interface TariffActivePayAndTransferView: IView {

}
