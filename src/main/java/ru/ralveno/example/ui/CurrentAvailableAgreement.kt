/*
 * View state holding an optional agreement and an untyped card list, with equality, hashing and
 * toString built from those two properties.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.non_tokenize.CurrentAvailableAgreementForCards

class CurrentAvailableAgreement protected constructor() : DividedProductsViewState() {
    var currentAvailableAgreement: CurrentAvailableAgreementForCards? = null
        private set
    var nonTokenizedCard: List<*>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CurrentAvailableAgreement) {
            return false
        }
        if (currentAvailableAgreement != other.currentAvailableAgreement) {
            return false
        }
        // List equality compares elements pairwise in order.
        if (nonTokenizedCard != other.nonTokenizedCard) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null property hashes as 0; an agreement hash of 2 and list hash of 5 give 2*31+5 = 67.
        return (currentAvailableAgreement?.hashCode() ?: 0) * 31 + (nonTokenizedCard?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CurrentAvailableAgreement(currentAvailableAgreement=" + currentAvailableAgreement +
                ", nonTokenizedCard=" + nonTokenizedCard + ")"
    }
}
