/*
 * Holds one category's id, icon address, title and optional description.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

data class CategoryUiModel(val id: Int, val iconUrl: String, val title: String, val description: String? = null)
