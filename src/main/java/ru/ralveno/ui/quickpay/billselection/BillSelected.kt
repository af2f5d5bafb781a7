/*
 * State emitted after the repository accepts a bill selection change.
 */
package ru.ralveno.ui.quickpay.billselection

object BillSelected : BillSelectionViewState()
