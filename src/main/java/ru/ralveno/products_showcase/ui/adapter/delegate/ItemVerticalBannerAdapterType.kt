/*
 * Row model whose subtitle and action may be null; VerticalBannerViewHolderDelegate drops a blank
 * subtitle and ignores taps when the action is null.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.ui.recyclerview.AdapterType

data class ItemVerticalBannerAdapterType(
    val title: String,
    val subtitle: String?,
    val imageName: String,
    val icon: String,
    val action: Action?,
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }
}
