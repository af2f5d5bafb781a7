/*
 * Singleton state that tells the document bottom sheet to dismiss itself.
 */
package ru.ralveno.calculate.ui.deposit.detail.dialog

object ActionClose : ShowDocumentDialogViewState()
