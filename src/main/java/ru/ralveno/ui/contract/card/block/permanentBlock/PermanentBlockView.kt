/*
 * Callbacks the block presenter uses to finish or report failure.
 */
package ru.ralveno.ui.contract.card.block.permanentBlock

import ru.ralveno.ui.base.mvp.IView

interface PermanentBlockView: IView {
    fun finish()
    fun showError()
}
