/*
 * Callbacks the presenter drives: initial data, paired progress for the district search and for
 * sending, address and PFR text, and validation, error and success states.
 */
package ru.ralveno.ui.pensiontransfer.pfrselection

import ru.ralveno.ui.base.mvp.IView

interface PfrSelectionView : IView {
    fun showData(registrationAddress: String, selectedPfr: String, nextMonth: String)
    fun showValidationError()
    fun hideLoading()
    fun hideSearchProgress()
    fun showError()
    fun showAddress(address: String, pfrName: String)
    fun showSendProgress()
    fun showSearchProgress()
    fun showSuccess()
    fun showPfr(name: String)
}
