/*
 * Loyalty state wrapping EnterLoyalty, shaped the same as MainState but a distinct type.
 */
package ru.ralveno.data.models.loyalty

import ru.ralveno.data.models.personalservices.EnterLoyalty

data class PromoState(
		val enterLoyalty: EnterLoyalty
) : LoyaltyState()
