/*
 * Sealed base, so a when over response states can cover every subclass.
 */
package ru.ralveno.card_order.ui.response

internal sealed class ResponseViewState
