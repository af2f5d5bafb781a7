/*
 * Enum of contract kinds, each with a lowercased key and a default order. fromString lowercases
 * its input, looks it up in a map filled on first use, and falls back to UNDEFINED for empty or
 * unknown text.
 */
package ru.ralveno.data.models.containers.contracts

import java.util.HashMap
import java.util.Locale

/**
 * Several kinds share an order: both currency types use 1, and all four loan-like types use 3.
 * UNDEFINED takes the largest Int.
 */
enum class ContractType(key: String, private val defaultOrder: Int) {
    UNDEFINED("", Int.MAX_VALUE),
    CURRENT("current", 0),
    CURRENCY("currencyAccount", 1),
    CURRENCY_CARD("currencyAccountCard", 1),
    CARD("card", 2),
    LOAN("loan", 3),
    MFO_LOAN("mfoLoan", 3),
    POS_CREDIT("pos_credit", 3),
    POS_CREDIT_CHILD("pos_credit_child", 3),
    DEPOSIT("deposit", 4),
    GOAL("goal", 5),
    WALLET("wallet", 6),
    DVC("debitVirtualCard", 7),
    FUNDRAISE_ARCHIVED("fundraises", 8);

    /**
     * Keys are lowercased here, so "mfoLoan" is stored as "mfoloan" and the inputs "mfoLoan" and
     * "MFOLOAN" both match it.
     */
    private val key = key.lowercase(Locale.getDefault())

    override fun toString(): String {
        return key
    }

    companion object {
        private var values: MutableMap<String, ContractType>? = null

        @JvmStatic
        fun fromString(value: String) : ContractType {
            if (values == null) {
                values = HashMap()
                ContractType.values().forEach {
                    values!!.put(it.key, it)
                }
            }

            return when {
                // An empty string skips the lookup. A miss such as "savings" yields null, which
                // becomes UNDEFINED.
                value.isEmpty() -> UNDEFINED
                values != null -> {
                    val key = value.lowercase(Locale.getDefault())
                    values!![key]
                }
                else -> null
            } ?: UNDEFINED
        }
    }
}
