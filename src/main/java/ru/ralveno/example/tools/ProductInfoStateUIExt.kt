/*
 * Maps each ProductInfoState to the color and drawable resource ids used to show it; both when
 * expressions have no else branch, so every state must be listed.
 */
package ru.ralveno.example.tools

import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.products.R

fun ProductInfoState.getStateColor(): Int = when(this) {
    ProductInfoState.OK -> R.color.N
    ProductInfoState.WAITING -> R.color.v
    // ALERT and BLOCKED share the same color j.
    ProductInfoState.ALERT -> R.color.j
    ProductInfoState.INFO -> R.color.t
    // WARNING and EXPIRED share one color.
    ProductInfoState.WARNING, ProductInfoState.EXPIRED -> R.color.L
    ProductInfoState.BLOCKED -> R.color.j
    ProductInfoState.TEMPORARILY_BLOCKED -> R.color.K
    ProductInfoState.NOTIFICATION -> R.color.E
}

fun ProductInfoState.getStateDrawable(): Int = when(this) {
    ProductInfoState.OK -> R.drawable.Q2
    ProductInfoState.WAITING -> R.drawable.V2
    ProductInfoState.ALERT -> R.drawable.L2
    ProductInfoState.INFO -> R.drawable.O2
    // WARNING and EXPIRED also share one drawable.
    ProductInfoState.WARNING, ProductInfoState.EXPIRED -> R.drawable.Y2
    ProductInfoState.BLOCKED -> R.drawable.G2
    ProductInfoState.TEMPORARILY_BLOCKED -> R.drawable.U2
    ProductInfoState.NOTIFICATION -> R.drawable.P2
}
