/*
 * Carries a drawable resource id for the debit card status icon and its status title, compared by
 * value.
 */
package ru.ralveno.ui.carddesign.status

class ShowDebitCardStatus(
    val icon: Int,
    val statusTitle: String?
) : CardDesignStatusViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowDebitCardStatus) return false

        if (icon != other.icon) return false
        if (statusTitle != other.statusTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int's hash is the value itself, so the result is 31 times the id plus the title's
        // hash, or plus 0 when there is no title.
        var result = icon.hashCode()
        result = 31 * result + (statusTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowDebitCardStatus(icon=$icon, statusTitle=$statusTitle)"
    }
}
