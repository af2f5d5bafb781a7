package ru.ralveno.ui.products

import androidx.annotation.StringRes

/**
 * An error dialog with the text of a string resource.
 */
data class ShowErrorDialog(@StringRes val message: Int) : ProductsViewState()
