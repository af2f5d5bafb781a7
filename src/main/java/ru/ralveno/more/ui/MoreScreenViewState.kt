/*
 * Sealed base for the states the view model publishes through LiveData.
 */
package ru.ralveno.more.ui

internal sealed class MoreScreenViewState
