package ru.ralveno.presentation.ui.fundraise

import android.net.Uri
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.domain.models.Receipt

sealed class FundraiseReceiptRouteState {
    object ToSelectReceiptPhoto : FundraiseReceiptRouteState()
    /**
     * The constructor is public, so this state can be built wherever the route is emitted.
     * uri defaults to null.
     */
    data class ToReceiptPhotoView(val uri: Uri? = null) :
        FundraiseReceiptRouteState()

    data class ToSelectReceipts(val currentSelectedReceipts: List<Receipt>) :
        FundraiseReceiptRouteState()

    object ToSelectPayers : FundraiseReceiptRouteState()
    data class ToPayer(val payer: Payer) : FundraiseReceiptRouteState()
}
