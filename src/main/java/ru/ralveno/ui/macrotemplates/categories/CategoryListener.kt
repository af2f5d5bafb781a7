/*
 * The callback a row uses to report a tap, passing its name view and its item.
 */
package ru.ralveno.ui.macrotemplates.categories

import android.view.View
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

interface CategoryListener {
  fun onItemClick(sharedView: View, itemMenu: ItemMenu)
}
