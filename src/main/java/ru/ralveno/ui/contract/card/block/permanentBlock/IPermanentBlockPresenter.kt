/*
 * Presenter contract for the permanent card-block screen, driven by contract and card ids.
 */
package ru.ralveno.ui.contract.card.block.permanentBlock

import ru.ralveno.ui.base.mvp.IPresenter

interface IPermanentBlockPresenter: IPresenter<PermanentBlockView> {
    fun blockCard(contractId: String?, cardId: String?)
}
