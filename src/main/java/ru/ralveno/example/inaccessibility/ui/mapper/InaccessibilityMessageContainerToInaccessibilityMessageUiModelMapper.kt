/*
 * Turns a message container into the adapter item that the dashboard list shows, keeping only the
 * message text.
 */
package ru.ralveno.example.inaccessibility.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.example.inaccessibility.ui.delegates.InaccessibilityMessageItemDelegate.InaccessibilityMessageItem

class InaccessibilityMessageContainerToInaccessibilityMessageUiModelMapper :
    Mapper<InaccessibilityMessageContainer, InaccessibilityMessageItem> {

    /**
     * Every item gets the same container type and a fixed order of -1.0, which becomes its amount.
     * isCollapsed keeps its default of false.
     */
    override fun map(model: InaccessibilityMessageContainer) = InaccessibilityMessageItem(
        model.model.message,
        ContainerType.INACCESSIBILITY_MESSAGE,
        -1.0
    )

}
