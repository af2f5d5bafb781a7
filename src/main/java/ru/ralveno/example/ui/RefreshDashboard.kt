/*
 * Data-free singleton state, matched by identity in when branches.
 */
package ru.ralveno.example.ui

object RefreshDashboard : DividedProductsViewState()
