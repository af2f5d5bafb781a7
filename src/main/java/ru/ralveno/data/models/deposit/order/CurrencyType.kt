/*
 * Maps currency code strings to enum constants, and toString gives back the code.
 */
package ru.ralveno.data.models.deposit.order

enum class CurrencyType private constructor(private val mKey: String) {
    kUndefined(""),
    kRUR("RUR"),
    kRUB("RUB"),
    kUSD("USD"),
    kEUR("EUR");

    override fun toString(): String {
        return mKey
    }

    companion object {
        /**
         * Filled lazily on the first fromString call, keyed by each constant's code.
         */
        private var mValuesMap: MutableMap<String, CurrencyType>? = null

        @JvmStatic
        fun fromString(value: String): CurrencyType {
            if (mValuesMap == null) {
                val map = HashMap<String, CurrencyType>()
                for (item in values()) {
                    map[item.mKey] = item
                }
                mValuesMap = map
            }
            // Empty or unknown codes give kUndefined, so "RUB" gives kRUB and "GBP" gives
            // kUndefined.
            return (if (value.isEmpty()) kUndefined else mValuesMap?.get(value)) ?: kUndefined
        }
    }
}
