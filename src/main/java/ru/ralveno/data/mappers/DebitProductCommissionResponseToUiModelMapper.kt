/*
 * Declares the debit commission mapper types without overriding map, so calling map throws
 * UnsupportedOperationException.
 */
package ru.ralveno.data.mappers

import ru.ralveno.data.models.product.commission.ProductCommissionResponseModel
import ru.ralveno.ui.detailed.adapter.viewholders.ConditionalPaymentStateUiModel

class DebitProductCommissionResponseToUiModelMapper :
    Mapper<ProductCommissionResponseModel, ConditionalPaymentStateUiModel>
