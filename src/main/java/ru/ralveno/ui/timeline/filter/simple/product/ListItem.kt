package ru.ralveno.ui.timeline.filter.simple.product

import ru.ralveno.ui.widgets.itempicker.adapter.ViewType

/**
 * A row of ProductsAdapter: the row's view type and what it shows
 * (a header title or a product container).
 */
internal class ListItem(val viewType: ViewType, val value: Any?)
