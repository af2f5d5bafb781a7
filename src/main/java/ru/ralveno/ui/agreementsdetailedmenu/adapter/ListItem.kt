package ru.ralveno.ui.agreementsdetailedmenu.adapter

/**
 * One row: a header's string resource id, or the product container it shows.
 */
internal class ListItem(val viewType: ViewType, val data: Any)
