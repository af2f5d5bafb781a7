/*
 * Data-free singleton state; every emission is the same instance.
 */
package ru.ralveno.example.ui

object RefreshWidget : DividedProductsViewState()
