/*
 * Failed-load state; the fragment answers it with a retry-or-close dialog.
 */
package ru.ralveno.ui.quickpay.info

object QuickPayLoadingError : QuickPayInfoViewState()
