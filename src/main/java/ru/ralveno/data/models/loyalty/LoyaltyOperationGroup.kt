/*
 * Pairs each operation group with its string form, held in type.
 */
package ru.ralveno.data.models.loyalty

enum class LoyaltyOperationGroup(
		val type: String
) {
	ORDER(type = "ORDER"),
	/**
	 * The type string "NOTORDER" differs from the constant name NOT_ORDER, so code that needs this
	 * string must read type rather than name.
	 */
	NOT_ORDER("NOTORDER")
}
