/*
 * Sealed subgroup of view states that describe navigation, such as HandleRoute and OpenPage.
 */
package ru.ralveno.example.ui

sealed class NavigationViewState : DividedProductsViewState()
