/*
 * Root type for states that POIFiltersFragment.renderState switches on.
 */
package ru.ralveno.ui.poi.filters

sealed class POIFiltersViewState
