/*
 * Screen state telling ConfirmationFragment to finish its hosting activity.
 */
package ru.ralveno.ui.deeplink

object Close: ConfirmationViewState()
