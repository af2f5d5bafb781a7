/*
 * Turns a dashboard container into a deposit application row model, or into null when the
 * container holds no application.
 */
package ru.ralveno.example.applications.deposit.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.example.applications.deposit.ui.delegates.DepositApplicationItemDelegate.DepositApplicationItemModel

class DepositApplicationContainerToDepositApplicationItemModelMapper :
    Mapper<DepositApplicationContainer, DepositApplicationItemModel?> {

    /**
     * Copies the application's values across directly, but a null id becomes an empty string,
     * which the row then also returns as its title. The container type, the order of 0.1 and
     * isCollapsed set to false are the same for every row.
     */
    override fun map(model: DepositApplicationContainer): DepositApplicationItemModel? {
        val application = model.application

        return if (application == null) {
            null
        } else {
            DepositApplicationItemModel(
                displayName = application.getDisplayName(),
                status = application.getStatus(),
                additionalGoalModel = application.getAdditionalGoalModel(),
                productType = application.getProductType(),
                depositAmount = application.getAmount(),
                currency = application.getCurrency(),
                statusText = application.getStatusText(),
                applicationId = application.getId() ?: "",
                textError = application.getTextError(),
                modelType = ContainerType.ORDER_DEPOSIT_APPLICATION,
                order = ORDER_DEPOSIT_APPLICATION,
                isCollapsed = false,
            )
        }
    }

    private companion object {
        /**
         * The row's amount property returns this value, because DepositApplicationItemModel
         * exposes order there.
         */
        const val ORDER_DEPOSIT_APPLICATION = 0.1
    }
}
