/*
 * Maps commission status codes to constants by exact, case-sensitive match on type, so NO_PAY
 * matches "NOPAY" and unmatched codes give UNKNOWN.
 */
package ru.ralveno.data.models.product.commission

enum class CommissionStatus(val type: String) {
    CALC("CALC"),
    CONPAY("CONPAY"),
    PAY("PAY"),
    NO_PAY("NOPAY"),
    UNKNOWN("Unknown");
    companion object {
        fun fromType(type: String): CommissionStatus {
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
