/*
 * Models every row the fundraise list can show as one sealed hierarchy. Each subtype fixes its
 * PayerRecyclerTypes view type, so an adapter can pick a holder from itemType and read the payload
 * from the subtype.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter

import java.util.UUID

import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.domain.models.Receipt
import ru.ralveno.presentation.ui.fundraise.models.PhotoUiModel

sealed class FundraiseRecyclerItem(
    val itemType: PayerRecyclerTypes,
    val uiId: String = UUID.randomUUID().toString()
) {

    data class TextItem(val value: CharSequence) : FundraiseRecyclerItem(PayerRecyclerTypes.TEXT)

    data class PayerItem(val payer: Payer) : FundraiseRecyclerItem(PayerRecyclerTypes.PAYER)

    object AddPayerItem : FundraiseRecyclerItem(PayerRecyclerTypes.ADD_PAYER)

    object AddReceiptItem : FundraiseRecyclerItem(PayerRecyclerTypes.ADD_RECEIPT)

    data class ReceiptItem(val receipt: Receipt) : FundraiseRecyclerItem(PayerRecyclerTypes.RECEIPT)

    data class ReceiptPhoto(
        val data: PhotoUiModel,
        val editable: Boolean = false
    ) : FundraiseRecyclerItem(PayerRecyclerTypes.RECEIPT_PHOTO)

    data class AddReceiptPhotoItem(
        val enabled: Boolean,
        val title: String
    ) : FundraiseRecyclerItem(PayerRecyclerTypes.RECEIPT_PHOTO_ADD)
}
