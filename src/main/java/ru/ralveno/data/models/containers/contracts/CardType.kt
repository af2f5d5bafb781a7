/*
 * Tells a plastic card from a virtual one.
 */
package ru.ralveno.data.models.containers.contracts

enum class CardType {
    PLASTIC,
    VIRTUAL;

    companion object {
        @JvmStatic
        fun fromString(name: String?): CardType {
            for (it in values()) if (it.name.equals(name, ignoreCase = true)) return it
            return PLASTIC
        }
    }
}
