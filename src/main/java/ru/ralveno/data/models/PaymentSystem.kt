/*
 * Pairs each payment system constant with the string held in key.
 */
package ru.ralveno.data.models

enum class PaymentSystem(val key: String) {
	MIR("mir"),
	UNION_PAY("unionPay")
}
