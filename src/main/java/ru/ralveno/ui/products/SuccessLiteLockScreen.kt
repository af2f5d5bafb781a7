/*
 * A products view state that holds only the isEbsOpenAccountEnabled flag.
 */
package ru.ralveno.ui.products

data class SuccessLiteLockScreen(
    val isEbsOpenAccountEnabled: Boolean
) : ProductsViewState()
