/*
 * Sealed base of the screen states that DeepSearchViewModel posts to state.
 */
package ru.ralveno.deep_search.ui

sealed class DeepSearchViewState
