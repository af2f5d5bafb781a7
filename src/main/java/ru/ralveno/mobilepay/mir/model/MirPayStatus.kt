/*
 * Value holder for a Mir Pay result, where equality and hashing cover all four properties. Two
 * statuses with the same flag, IDs and card list therefore compare equal and hash alike.
 */
package ru.ralveno.mobilepay.mir.model

class MirPayStatus(
    val isActive: Boolean,
    val walletId: String?,
    val deviceId: String?,
    val cards: List<*>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MirPayStatus) return false

        if (isActive != other.isActive) return false
        if (walletId != other.walletId) return false
        if (deviceId != other.deviceId) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isActive.hashCode()
        // A null property adds 0 before the next multiply by 31, which matches equals, where two
        // nulls count as equal.
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (cards?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MirPayStatus(isActive=$isActive, walletId=$walletId, deviceId=$deviceId, cards=$cards)"
    }
}
