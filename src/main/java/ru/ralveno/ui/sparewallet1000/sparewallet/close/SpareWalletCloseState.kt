/*
 * Base type of the screen states; ShowPdf carries the document URL.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

sealed class SpareWalletCloseState

class ShowPdf(val url: String) : SpareWalletCloseState()
