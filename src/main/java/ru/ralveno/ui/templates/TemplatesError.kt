/*
 * Template state meaning that loading or deleting templates failed.
 */
package ru.ralveno.ui.templates

data object TemplatesError : TemplatesViewState()
