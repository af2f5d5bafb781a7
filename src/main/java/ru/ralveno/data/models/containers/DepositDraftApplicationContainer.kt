/*
 * Wraps a possibly null deposit draft application as an ORDER_DEPOSIT_DRAFT_APPLICATION container,
 * with equality and hash taken from that draft.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.DepositDraftApplication

@Parcelize
class DepositDraftApplicationContainer(
    val application: DepositDraftApplication?,
) : BaseContainer() {
    override val modelType get() = ContainerType.ORDER_DEPOSIT_DRAFT_APPLICATION

    /**
     * A null draft hashes to 0, and two containers holding null compare equal.
     */
    override fun hashCode(): Int {
        return application.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepositDraftApplicationContainer) {
            return false
        }

        if (application != other.application) {
            return false
        }

        return true
    }
}
