package ru.ralveno.example.ui

/**
 * A deposit application that could not be completed, with the text to show.
 */
data class ShowDepositNotCompletedBottomSheetDialog(val textError: String) : DividedProductsViewState()
