/*
 * Converts a deposit draft container into the card model the delegate displays, or into null when
 * the container has no application. The name is formatted through a string resource, null texts
 * become empty strings, and the other application fields are copied unchanged.
 */
package ru.ralveno.example.applications.depositDraft.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DepositDraftApplicationContainer
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.applications.depositDraft.ui.delegates.DepositDraftApplicationItemDelegate
import ru.ralveno.products.R

class DepositDraftApplicationContainerToDepositApplicationItemModelMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<DepositDraftApplicationContainer, DepositDraftApplicationItemDelegate.DepositDraftApplicationItemModel?> {

    override fun map(model: DepositDraftApplicationContainer): DepositDraftApplicationItemDelegate.DepositDraftApplicationItemModel? {
        // A container without an application produces null, not a card.
        val application = model.application ?: return null
        // modelType, order and isCollapsed are fixed. Every card gets container
        // ORDER_DEPOSIT_DRAFT_APPLICATION and amount 0.1, and isEnabled starts as false.
        return DepositDraftApplicationItemDelegate.DepositDraftApplicationItemModel(
            name = resourceRepository.getFormattedString(R.string.t2, application.name),
            displayText = application.applicationDisplayText.orEmpty(),
            description = application.description.orEmpty(),
            removable = application.removable,
            productAmount = application.amount,
            days = application.days,
            applicationId = application.id,
            productCode = application.productCode,
            modelType = ContainerType.ORDER_DEPOSIT_DRAFT_APPLICATION,
            order = 0.1,
            isCollapsed = false
        )

    }
}
