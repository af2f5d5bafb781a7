package ru.ralveno.calculate.ui.deposit.detail.dialog

/**
 * The document title to show in the dialog.
 */
data class ShowData(val fileName: String) : ShowDocumentDialogViewState()
