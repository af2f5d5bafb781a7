/*
 * State emitted when the repository call updating bill selection fails.
 */
package ru.ralveno.ui.quickpay.billselection

object BillLoadingError : BillSelectionViewState()
