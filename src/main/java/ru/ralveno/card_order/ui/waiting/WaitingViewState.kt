/*
 * Declares an empty sealed base type for waiting-screen view states.
 */
package ru.ralveno.card_order.ui.waiting

sealed class WaitingViewState
