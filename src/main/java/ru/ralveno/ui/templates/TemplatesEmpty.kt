/*
 * Template state meaning there are no templates to show.
 */
package ru.ralveno.ui.templates

data object TemplatesEmpty : TemplatesViewState()
