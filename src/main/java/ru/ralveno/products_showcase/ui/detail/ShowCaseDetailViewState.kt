/*
 * Sealed base of the states the detail view model posts to its screen.
 */
package ru.ralveno.products_showcase.ui.detail

internal sealed class ShowCaseDetailViewState()
