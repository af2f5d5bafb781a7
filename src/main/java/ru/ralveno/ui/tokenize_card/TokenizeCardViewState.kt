/*
 * Closed set of screen states; the fragment's when handles OpenUrl and ShowError.
 */
package ru.ralveno.ui.tokenize_card

sealed class TokenizeCardViewState
