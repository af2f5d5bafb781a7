/*
 * Sealed base type for the states of the application screen, so a when over them can be
 * exhaustive.
 */
package ru.ralveno.cultureCard.ui.application

internal sealed class ApplicationViewState
