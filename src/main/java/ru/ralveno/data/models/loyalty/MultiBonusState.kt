/*
 * Closed set of multi-bonus states: Empty and Application are shared singletons, while the data
 * classes carry values. A when over MultiBonusState can be exhaustive without an else branch.
 */
package ru.ralveno.data.models.loyalty

sealed class MultiBonusState {
	object Empty : MultiBonusState()

	data class ErrorDialog(
			val message: String?
	) : MultiBonusState()

	data class LoyaltyInfo(
			val key: String,
			val loyaltyName: String
	) : MultiBonusState()

	data class AboutScreen(
			val aboutUrl: String
	) : MultiBonusState()

	/**
	 * agreeId and promoText may be null, but loyaltyName and cost are always present, and
	 * hasBonuses is a plain flag.
	 */
	data class SubscribeScreen(
			val agreeId: String?,
			val loyaltyName: String,
			val cost: String,
			val hasBonuses: Boolean,
			val promoText: String?
	) : MultiBonusState()

	object Application : MultiBonusState()
}
