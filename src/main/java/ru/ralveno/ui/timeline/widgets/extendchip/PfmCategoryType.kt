/*
 * Serializable sealed set of category kinds keyed by a type string. Two values are equal only when
 * their concrete class and type string match, so Category("x") differs from Operation("x").
 */
package ru.ralveno.ui.timeline.widgets.extendchip

import java.io.Serializable

sealed class PfmCategoryType(val type: String) : Serializable {
    val id: String get() = type

    class Category(
        type: String
    ) : PfmCategoryType(type = type)

    class Merchant(
        type: String,
        val name: String
    ) : PfmCategoryType(type = type) {

        /**
         * Merchant also compares name, so the same type with different names is unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as Merchant

            return name == other.name
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }
    }

    class Operation(
        type: String
    ) : PfmCategoryType(type = type)

    /**
     * Fixed type string "more"; CategoryGroup tags its overflow entry with it.
     */
    object More : PfmCategoryType(type = "more")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PfmCategoryType

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
