/*
 * Carries the flat list of headers and rows for placeholders, results or config.
 */
package ru.ralveno.deep_search.ui

import ru.ralveno.ui.recyclerview.AdapterType

data class ShowData(val items: List<AdapterType>) : DeepSearchViewState()
