/*
 * Loyalty state that wraps an EnterLoyalty value.
 */
package ru.ralveno.data.models.loyalty

import ru.ralveno.data.models.personalservices.EnterLoyalty

data class MainState(
		val enterLoyalty: EnterLoyalty
) : LoyaltyState()
