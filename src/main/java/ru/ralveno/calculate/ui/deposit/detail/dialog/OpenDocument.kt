package ru.ralveno.calculate.ui.deposit.detail.dialog

/**
 * Opens the downloaded document at filePath.
 */
data class OpenDocument(val filePath: String) : ShowDocumentDialogViewState()
