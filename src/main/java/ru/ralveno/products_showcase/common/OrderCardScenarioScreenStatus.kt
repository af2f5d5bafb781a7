/*
 * Screen-status event whose equality, hash and text come from two nullable string fields. Two
 * instances with equal fields compare equal even when they are different objects.
 */
package ru.ralveno.products_showcase.common

class OrderCardScenarioScreenStatus protected constructor() : BaseShowCaseViewState() {
    private var assignReissue: String? = null
    private var cardType: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderCardScenarioScreenStatus) {
            return false
        }
        if (assignReissue != other.assignReissue) {
            return false
        }
        if (cardType != other.cardType) {
            return false
        }
        return true
    }

    /**
     * Null counts as 0, so with both fields null the hash is 0. Otherwise it is the first field's
     * hash times 31 plus the second's.
     */
    override fun hashCode(): Int = (assignReissue?.hashCode() ?: 0) * 31 + (cardType?.hashCode() ?: 0)

    override fun toString(): String =
        "OrderCardScenarioScreenStatus(assignReissue=$assignReissue, cardType=$cardType)"
}
