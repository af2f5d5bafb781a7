/*
 * Marker type for every item the templates adapter can display.
 */
package ru.ralveno.ui.templates.adapter

internal interface TemplatesAdapterType {
}
