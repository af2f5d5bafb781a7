/*
 * Loyalty state pairing a link with a title; equality compares both fields.
 */
package ru.ralveno.data.models.loyalty

data class WebState(
		val link: String,
		val title: String
) : LoyaltyState()
