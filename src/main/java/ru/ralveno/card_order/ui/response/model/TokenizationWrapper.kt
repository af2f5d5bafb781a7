/*
 * Bundles a MakeOrderResponse with the available mobile payment status and the
 * needsMirPayInstallation flag, so they can be passed on as one value.
 */
package ru.ralveno.card_order.ui.response.model

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.config.MobilePayServicesModel

data class TokenizationWrapper(
    val makeOrderResponse: MakeOrderResponse,
    val availablePayment: MobilePayServicesModel.Status,
    val needsMirPayInstallation: Boolean
)
