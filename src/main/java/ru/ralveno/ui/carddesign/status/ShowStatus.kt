/*
 * Carries the design application's status; equality and hash depend on that status alone, so two
 * states with the same status are equal.
 */
package ru.ralveno.ui.carddesign.status

import ru.ralveno.data.models.CardApplicationStatus

class ShowStatus(
    val status: CardApplicationStatus
) : CardDesignStatusViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowStatus) return false

        return status == other.status
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "ShowStatus(status=$status)"
    }
}
