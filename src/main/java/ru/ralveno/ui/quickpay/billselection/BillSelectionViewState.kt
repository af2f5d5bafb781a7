/*
 * Closed set of results the bill selection screen can render.
 */
package ru.ralveno.ui.quickpay.billselection

sealed class BillSelectionViewState
