/*
 * Turns a cyber card application container into the status list item. The card status picks the
 * text color and whether the activation button shows, while the status name, the application
 * itself for click handling and the model type are copied across.
 */
package ru.ralveno.example.applications.cybercardstatus.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.containers.CyberCardStatusContainer
import ru.ralveno.example.applications.cybercardstatus.ui.delegates.CyberCardStatusItemDelegate
import ru.ralveno.products.R

class CyberCardStatusContainerToCyberCardStatusItemModelMapper :
    Mapper<CyberCardStatusContainer, CyberCardStatusItemDelegate.CyberCardStatusItemAdapterType> {
    override fun map(model: CyberCardStatusContainer): CyberCardStatusItemDelegate.CyberCardStatusItemAdapterType {
        // ISSUING and SENT share one color; any status not listed here, NEED_ACTIVATE included,
        // yields a null color.
        val color = when (model.application.cardStatus) {
            CardApplicationStatus.ISSUING,
            CardApplicationStatus.SENT -> R.color.S
            CardApplicationStatus.DELIVERED -> R.color.i
            CardApplicationStatus.ERROR -> R.color.j
            else -> null
        }
        val canActiveDocument = model.application.cardStatus == CardApplicationStatus.NEED_ACTIVATE
        return CyberCardStatusItemDelegate.CyberCardStatusItemAdapterType(
            statusName = model.application.statusName,
            textColorResId = color,
            needToShowActivationButton = canActiveDocument,
            applicationModelForClick = model.application,
            modelType = model.modelType,
            order = 0.1
        )
    }
}
