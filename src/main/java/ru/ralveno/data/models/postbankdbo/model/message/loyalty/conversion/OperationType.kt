/*
 * Loyalty operation kinds; formattedCost shows ACCURAL with a plus and every other kind with a
 * minus.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

enum class OperationType {
    ORDER,
    ACCURAL,
    CASHBACK_INTERNAL,
    CASHBACK_EXTERNAL,
    FIRE,
}
