/*
 * Loyalty state holding label, description and button text, a nullable amount, and the
 * EnterLoyalty value.
 */
package ru.ralveno.data.models.loyalty

import ru.ralveno.data.models.personalservices.EnterLoyalty

data class MultiCanSpendState(
		val label: String,
		val description: String,
		val btn: String,
		val amount: Double?,
		val loyalty: EnterLoyalty
) : LoyaltyState()
