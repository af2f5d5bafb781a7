/*
 * Wraps the filtered menu list that the view model publishes to the screen.
 */
package ru.ralveno.ui.macrotemplates.categories

import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

sealed class CategoriesViewState {

  data class UpdateMenuItemsViewSate(val menuItems: List<ItemMenu>) : CategoriesViewState()

}
