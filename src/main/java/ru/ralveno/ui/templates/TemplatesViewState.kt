/*
 * Closed set of states for the templates list screen.
 */
package ru.ralveno.ui.templates

sealed class TemplatesViewState
