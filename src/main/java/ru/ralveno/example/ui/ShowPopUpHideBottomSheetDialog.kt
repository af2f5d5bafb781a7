package ru.ralveno.example.ui

/**
 * Asks whether to hide the wallet popup; title names the wallet.
 */
data class ShowPopUpHideBottomSheetDialog(val title: String) : DividedProductsViewState()
