/*
 * Contract summary; sum is the available limit amount, and pan is the primary active card number,
 * if there is one.
 */
package ru.ralveno.ui.carddesign.landing.simple

data class ShowContract(
    val name: String,
    private val pan: String?,
    val contractImage: String,
    val cardImage : String,
    val sum: Long
) : DesignSimpleLandingViewState()
