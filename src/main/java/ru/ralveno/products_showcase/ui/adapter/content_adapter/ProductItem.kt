package ru.ralveno.products_showcase.ui.adapter.content_adapter

import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.ItemsViewType

/**
 * Класс для хранения вьюхолдера и его данных
 */
data class ProductItem(
    val viewType: ItemsViewType,
    val item: Any
)
