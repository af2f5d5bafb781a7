/*
 * Screen state telling ConfirmationFragment to fill in the confirmation details.
 */
package ru.ralveno.ui.deeplink

object BindViews: ConfirmationViewState()
