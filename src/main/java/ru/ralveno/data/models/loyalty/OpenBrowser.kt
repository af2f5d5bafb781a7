/*
 * Loyalty state carrying a url string; data-class equality compares that url.
 */
package ru.ralveno.data.models.loyalty

data class OpenBrowser(
		val url: String
) : LoyaltyState()
