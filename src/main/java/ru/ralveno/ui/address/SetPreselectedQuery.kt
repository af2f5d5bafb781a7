package ru.ralveno.ui.address

/**
 * Tells the fragment to fill the search field; the fragment uses its own argument.
 */
data class SetPreselectedQuery(private val query: String) : AddressSelectorViewState()
