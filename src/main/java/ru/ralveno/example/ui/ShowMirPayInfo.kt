/*
 * Singleton set on tokenizeEvents when the payment availability check returns false.
 */
package ru.ralveno.example.ui

object ShowMirPayInfo : DividedProductsViewState()
