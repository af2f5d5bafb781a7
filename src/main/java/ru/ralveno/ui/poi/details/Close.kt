/*
 * Stateless singleton details state that POIDetailsViewModel.close() emits with no payload.
 */
package ru.ralveno.ui.poi.details

object Close : POIDetailsViewState()
