/*
 * Sealed root of the states AddTemplateViewModel publishes through viewState.
 */
package ru.ralveno.ui.payments.current.menu.addtemplate

sealed class AddTemplateViewState
