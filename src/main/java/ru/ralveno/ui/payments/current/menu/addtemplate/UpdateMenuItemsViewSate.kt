package ru.ralveno.ui.payments.current.menu.addtemplate

import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

/**
 * The loaded menu items the add-template list shows.
 */
data class UpdateMenuItemsViewSate(val items: List<ItemMenu>) : AddTemplateViewState()
