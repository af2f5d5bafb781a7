/*
 * Closed set of screen states that the design fragment handles exhaustively.
 */
package ru.ralveno.card_order.ui.design

sealed class DesignTypeViewState
