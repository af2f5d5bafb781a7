/*
 * Display data for the selected contract; pan is null without an active primary card.
 */
package ru.ralveno.ui.carddesign.landing

data class ShowContract(
    val name: String,
    val pan: String?,
    val contractImageName: String,
    val cardImageName: String,
    val readOnly: Boolean,
    val sum: Long
) : CardDesignLandingViewState()
