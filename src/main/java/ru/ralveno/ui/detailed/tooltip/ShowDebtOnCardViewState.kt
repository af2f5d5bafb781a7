/*
 * Closed set of states the debt dialog renders, matched exhaustively.
 */
package ru.ralveno.ui.detailed.tooltip

sealed class ShowDebtOnCardViewState
