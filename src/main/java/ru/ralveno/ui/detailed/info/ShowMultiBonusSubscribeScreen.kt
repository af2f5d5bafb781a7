/*
 * Subscription screen state with an agreement id, loyalty name, cost, bonus flag and promo text,
 * using equality written by hand instead of a data class.
 */
package ru.ralveno.ui.detailed.info

class ShowMultiBonusSubscribeScreen protected constructor() : ContractInfoViewState() {
    var agreeId: String? = null
        private set
    /**
     * loyaltyName and cost must be assigned before equals, hashCode or toString run, because
     * reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var loyaltyName: String
        private set
    lateinit var cost: String
        private set
    var hasBonuses = false
        private set
    var promoText: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowMultiBonusSubscribeScreen) return false

        if (agreeId != other.agreeId) return false
        if (loyaltyName != other.loyaltyName) return false
        if (cost != other.cost) return false
        if (hasBonuses != other.hasBonuses) return false
        if (promoText != other.promoText) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: agreeId null, loyaltyName "a", cost "b", hasBonuses false and promoText null
        // give the steps 0, 97, 3105, 97492, 3022252.
        var result = agreeId?.hashCode() ?: 0
        result = 31 * result + loyaltyName.hashCode()
        result = 31 * result + cost.hashCode()
        result = 31 * result + hasBonuses.hashCode()
        result = 31 * result + (promoText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowMultiBonusSubscribeScreen(agreeId=$agreeId, loyaltyName=$loyaltyName, cost=$cost, hasBonuses=$hasBonuses, promoText=$promoText)"
    }
}
