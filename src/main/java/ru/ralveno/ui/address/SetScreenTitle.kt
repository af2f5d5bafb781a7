package ru.ralveno.ui.address

/**
 * Tells the fragment to set the toolbar title; the fragment uses its own argument.
 */
data class SetScreenTitle(private val title: String) : AddressSelectorViewState()
