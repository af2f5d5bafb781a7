/*
 * Sealed root of every state the point list emits.
 */
package ru.ralveno.ui.poi.pointlist

sealed class POIListViewState
