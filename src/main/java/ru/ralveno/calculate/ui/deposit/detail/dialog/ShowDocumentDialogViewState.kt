/*
 * Root of the states that the document dialog view model can emit.
 */
package ru.ralveno.calculate.ui.deposit.detail.dialog

sealed class ShowDocumentDialogViewState
