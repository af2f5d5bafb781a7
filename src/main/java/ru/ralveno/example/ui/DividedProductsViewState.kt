/*
 * Sealed root for the screen states below; DividedProductsState is another name for the same type.
 */
package ru.ralveno.example.ui

sealed class DividedProductsViewState

typealias DividedProductsState = DividedProductsViewState
