/*
 * Row model with a title, subtitle, image name, a required group key and optional chips data;
 * viewType returns the id taken from AdapterType.nextId() when the companion loads.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroupChipsResponseModel
import ru.ralveno.ui.recyclerview.AdapterType

data class ItemHorizontalBannerAdapterType(
    val title: String,
    val subtitle: String,
    val chips: CatalogueGroupChipsResponseModel?,
    val imageName: String,
    val groupKey: String,
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }
}
