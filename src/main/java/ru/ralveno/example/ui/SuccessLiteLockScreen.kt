/*
 * DividedProductsViewState data class holding only the isEbsOpenAccountEnabled Boolean flag.
 */
package ru.ralveno.example.ui

internal data class SuccessLiteLockScreen(
    val isEbsOpenAccountEnabled: Boolean
) : DividedProductsViewState()
