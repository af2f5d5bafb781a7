/*
 * Converts a PersonalServices model into the item model that PersonalServicesDelegate uses.
 */
package ru.ralveno.example.personal_services.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.personalservices.PersonalServices
import ru.ralveno.example.personal_services.ui.delegates.PersonalServicesDelegate

class PersonalServicesToPersonalServicesItemModelMapper : Mapper<PersonalServices, PersonalServicesDelegate.PersonalServicesModel> {
    override fun map(model: PersonalServices): PersonalServicesDelegate.PersonalServicesModel {
        // Only services and inaccessibility message come from the input; container type is always
        // PERSONAL_SERVICE and the last argument always 0.1.
        return PersonalServicesDelegate.PersonalServicesModel(model.personalServices, model.inaccessibilityMessage, ContainerType.PERSONAL_SERVICE, 0.1)
    }
}
