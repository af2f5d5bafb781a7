package ru.ralveno.example.ui

import androidx.annotation.StringRes

/**
 * Asks the dashboard to show the generic error screen titled with this string.
 */
data class ShowErrorDialog(@StringRes val messageRes: Int) : DividedProductsViewState()
