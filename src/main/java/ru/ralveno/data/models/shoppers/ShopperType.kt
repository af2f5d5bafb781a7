/*
 * Maps lowercase colour keys to shopper types. Because toString returns the key, a value written
 * out as text comes back through fromString.
 */
package ru.ralveno.data.models.shoppers

enum class ShopperType(private val key: String) {
    RED("red"),
    GREY("grey"),
    GREEN("green"),
    YELLOW("yellow"),
    UNDEFINED("");

    override fun toString(): String {
        return key
    }

    companion object {
        /**
         * The match ignores case, so "Red" gives RED. Null or unknown input falls back to
         * UNDEFINED.
         */
        @JvmStatic
        fun fromString(value: String?) =
            values().firstOrNull { value.equals(it.key, ignoreCase = true) } ?: UNDEFINED
    }
}
