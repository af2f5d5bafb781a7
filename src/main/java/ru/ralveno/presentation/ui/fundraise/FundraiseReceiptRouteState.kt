package ru.ralveno.presentation.ui.fundraise

import android.net.Uri
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.domain.models.Receipt

sealed class FundraiseReceiptRouteState {
    object ToSelectReceiptPhoto : FundraiseReceiptRouteState()
    /**
     * The constructor is protected, so this state cannot be built from outside its class
     * hierarchy. uri defaults to null.
     */
    data class ToReceiptPhotoView protected constructor(val uri: Uri? = null) :
        FundraiseReceiptRouteState()

    data class ToSelectReceipts(val currentSelectedReceipts: List<Receipt>) :
        FundraiseReceiptRouteState()

    object ToSelectPayers : FundraiseReceiptRouteState()
    data class ToPayer(val payer: Payer) : FundraiseReceiptRouteState()
}
