/*
 * Wraps a ticket model as a TICKET container, comparing first through the base container's equals
 * and then the stored ticket.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.tickets.TicketModel

@Parcelize
class TicketContainer(private val model1:TicketModel) : BaseModelContainer<TicketModel>(model1), Parcelable {
    override val modelType: ContainerType
        get() = ContainerType.TICKET

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketContainer) return false
        if (!super.equals(other)) return false

        if (model1 != other.model1) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds the ticket's hash into the base hash with a factor of 31, matching the fields that
        // equals compares.
        result = 31 * result + model1.hashCode()
        return result
    }
}
