/*
 * Maps raw commission type codes to enum constants by exact, case-sensitive match, else UNKNOWN.
 */
package ru.ralveno.data.models.product.commission

enum class CommissionType(val type: String) {
    ANN("ANN"),
    PPK("PPK"),
    LPM("LPM"),
    PRL("PRL"),
    UNKNOWN("Unknown");

    companion object {
        fun fromType(type: String) = values().find { it.type == type } ?: UNKNOWN
    }
}
