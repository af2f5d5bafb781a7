/*
 * Wraps a PersonalService as a PERSONAL_SERVICE container whose equality needs the base
 * container's check to pass and then the wrapped services to match.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.contracts.PersonalService

@Parcelize
class PersonalServiceContainer(
    val personalService: PersonalService
) : BaseModelContainer<PersonalService>(personalService) {

    override val modelType: ContainerType
        get() = ContainerType.PERSONAL_SERVICE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalServiceContainer) return false
        if (!super.equals(other)) return false

        if (personalService != other.personalService) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the base hash with the service's hash by the usual multiply-by-31 step, so equal
        // containers hash alike.
        result = 31 * result + personalService.hashCode()
        return result
    }


}
