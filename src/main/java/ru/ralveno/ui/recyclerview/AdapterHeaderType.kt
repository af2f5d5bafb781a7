/*
 * Marker for list items treated as headers by the sticky-header adapter.
 */
package ru.ralveno.ui.recyclerview

interface AdapterHeaderType
