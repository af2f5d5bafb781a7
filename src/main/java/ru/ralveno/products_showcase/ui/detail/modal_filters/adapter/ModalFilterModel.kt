/*
 * Base of the two row models; viewType picks the holder.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter

import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ViewType

sealed class ModalFilterModel(
    val viewType: ViewType
)
