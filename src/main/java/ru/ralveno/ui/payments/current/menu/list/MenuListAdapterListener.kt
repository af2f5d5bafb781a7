/*
 * Receives row taps from MenuListAdapter; openFolder also gets the tapped row's title view.
 */
package ru.ralveno.ui.payments.current.menu.list

import android.view.View
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

interface MenuListAdapterListener {
    fun openItem(itemMenu: ItemMenu)

    fun openFolder(sharedView: View, itemMenu: ItemMenu)

    fun onRefresh()
}
