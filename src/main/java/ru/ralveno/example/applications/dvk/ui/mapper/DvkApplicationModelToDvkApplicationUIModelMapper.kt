/*
 * Converts a DVK application container into the list item that the DVK delegate displays.
 */
package ru.ralveno.example.applications.dvk.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.DvkApplicationContainer
import ru.ralveno.example.applications.dvk.ui.delegates.DvkApplicationItemDelegate.DvkApplicationItemAdapterType
import java.util.UUID

class DvkApplicationModelToDvkApplicationUIModelMapper : Mapper<DvkApplicationContainer, DvkApplicationItemAdapterType> {

    override fun map(model: DvkApplicationContainer): DvkApplicationItemAdapterType {
        return DvkApplicationItemAdapterType(
            model.dvkApplication.id ?: UUID.randomUUID().toString(),
            model.dvkApplication.description,
            model.modelType,
            0.1,
        )
    }
}
