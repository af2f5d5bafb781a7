package ru.ralveno.example.ui

/**
 * Field-less singleton DividedProductsViewState, compared by identity since it holds no data.
 */
internal object ShowShimmer : DividedProductsViewState()
