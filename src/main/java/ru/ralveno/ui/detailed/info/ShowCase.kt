/*
 * A ContractInfoViewState variant that holds an optional catalogue item and message, and compares
 * them by value with equals and hashCode written by hand, as a data class would generate them.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem

class ShowCase protected constructor() : ContractInfoViewState() {
    var message: String? = null
        private set
    var showCaseItem: CatalogueItem? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCase) return false

        if (showCaseItem != other.showCaseItem) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so when both fields are null the result is 31*0+0 = 0.
        var result = showCaseItem?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowCase(showCaseItem=$showCaseItem, message=$message)"
    }
}
