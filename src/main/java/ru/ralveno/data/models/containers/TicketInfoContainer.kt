/*
 * Wraps ticket info as a TICKET_INFO container, and two containers are equal only when the base
 * check passes and both hold equal ticket info.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.postbankdbo.model.tickets.TicketInfoModel

@Parcelize
class TicketInfoContainer(val modelq:TicketInfoModel) : BaseModelContainer<TicketInfoModel>(modelq), Parcelable {
    override val modelType: ContainerType
        get() = ContainerType.TICKET_INFO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketInfoContainer) return false
        if (!super.equals(other)) return false

        if (modelq != other.modelq) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the base hash with the info's hash by multiplying by 31, so equal containers
        // get equal hashes.
        result = 31 * result + modelq.hashCode()
        return result
    }
}
