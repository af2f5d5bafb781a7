/*
 * Singleton set on tokenizeEvents when a mobile payment is already in progress.
 */
package ru.ralveno.example.ui

object ShowMirPayAuthDialog : DividedProductsViewState()
