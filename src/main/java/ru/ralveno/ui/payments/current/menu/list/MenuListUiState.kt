/*
 * Content states for the menu list: a full menu with its isLite flag, an extra item list that may
 * be null, a selected region, or no result.
 */
package ru.ralveno.ui.payments.current.menu.list

import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region

sealed class MenuListUiState() {

    data class UpdateList(val menu: Menu, val isLite: Boolean) : MenuListUiState()

    data class UpdateListMore(val list: List<ItemMenu>?) : MenuListUiState()

    data class UpdateRegion(val region: Region) : MenuListUiState()

    data object ShowNoResult : MenuListUiState()
}
