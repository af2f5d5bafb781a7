/*
 * State posted when loading the QR payment info fails.
 */
package ru.ralveno.ui.deeplink

object Error : ConfirmationViewState()
