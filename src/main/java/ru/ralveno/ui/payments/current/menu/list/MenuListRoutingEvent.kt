/*
 * Lists the navigation targets the menu list screen can request, each carrying only the data its
 * target needs. It is sealed, so a handler can match every case exhaustively with when.
 * OpenEsiaApplication needs no data and is a single object.
 */
package ru.ralveno.ui.payments.current.menu.list

import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

sealed class MenuListRoutingEvent() {
    data class ShowInvoice(val categoryCount: CategoryCount) : MenuListRoutingEvent()

    data class OpenWebView(val itemMenu: ItemMenu) : MenuListRoutingEvent()

    data class StartQrActivity(val serviceId: String) : MenuListRoutingEvent()

    data object OpenEsiaApplication : MenuListRoutingEvent()

    data class ShowLockDialog(val isEbsOpenAccountEnabled: Boolean) :
        MenuListRoutingEvent()

    data class ShowRegionSelector(
        val currentRegion: String,
    ) : MenuListRoutingEvent()
}
