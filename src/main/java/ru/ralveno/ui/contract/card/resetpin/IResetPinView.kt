/*
 * Lists the calls the reset-PIN presenter makes on its screen: progress, state rendering, errors
 * and closing.
 */
package ru.ralveno.ui.contract.card.resetpin

import ru.ralveno.ui.base.mvp.IView

interface IResetPinView : IView {
    fun hideProgress(blocked: Boolean)

    fun showProgress(blocked: Boolean)

    fun finish()

    fun showViewState(contractName: String?, viewState: ResetPinViewState?)

    fun showError()
}
