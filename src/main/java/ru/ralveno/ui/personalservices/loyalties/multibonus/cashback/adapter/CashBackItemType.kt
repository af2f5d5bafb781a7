/*
 * Names the four kinds of row the cashback list can hold.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter

internal enum class CashBackItemType {
	HEADER, PRODUCT, CASHBACK_ITEM, IMPROVED_CONDITIONS
}
