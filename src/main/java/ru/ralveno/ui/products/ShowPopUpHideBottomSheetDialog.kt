package ru.ralveno.ui.products

/**
 * Asks whether to hide the wallet popup; title names the wallet.
 */
data class ShowPopUpHideBottomSheetDialog(val title: String) : ProductsViewState()
