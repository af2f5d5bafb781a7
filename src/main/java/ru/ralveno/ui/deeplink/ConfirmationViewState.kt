/*
 * Base of the states ConfirmationViewModel posts through viewData for the confirmation screen.
 */
package ru.ralveno.ui.deeplink

sealed class ConfirmationViewState
