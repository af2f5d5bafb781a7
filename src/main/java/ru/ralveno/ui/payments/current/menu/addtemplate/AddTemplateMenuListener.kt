/*
 * Callback through which a menu list reports a tapped item and its view.
 */
package ru.ralveno.ui.payments.current.menu.addtemplate

import android.view.View
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

interface AddTemplateMenuListener {
    fun onItemClick(sharedView: View, itemMenu: ItemMenu)
}
