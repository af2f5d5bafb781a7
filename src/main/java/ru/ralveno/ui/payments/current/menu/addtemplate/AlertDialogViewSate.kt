/*
 * Asks the screen for a dialog; isFullClient tells which case applies.
 */
package ru.ralveno.ui.payments.current.menu.addtemplate

data class AlertDialogViewSate(val isFullClient: Boolean) : AddTemplateViewState()
