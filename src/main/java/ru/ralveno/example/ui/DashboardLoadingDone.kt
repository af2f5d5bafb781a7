package ru.ralveno.example.ui

/**
 * Singleton DividedProductsViewState with no data, one shared instance everywhere.
 */
object DashboardLoadingDone : DividedProductsViewState()
