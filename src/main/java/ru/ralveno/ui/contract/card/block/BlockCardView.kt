/*
 * Screen contract for the block-card presenter: progress, block options, errors and closing the
 * screen.
 */
package ru.ralveno.ui.contract.card.block

import ru.ralveno.ui.base.mvp.IView

interface BlockCardView : IView {
    fun setProgressVisible(visible: Boolean)
    fun showBlockOptions(isAllowedPermanentBlock: Boolean, blocked: Boolean)
    fun showError()
    fun showLoading(on: Boolean)
    fun finish()
    fun showGenericError()
}
