/*
 * Marker type with no members; row holders cast it to a concrete listener.
 */
package ru.ralveno.ui.products.adapters.viewholders.base

interface BaseViewListener
