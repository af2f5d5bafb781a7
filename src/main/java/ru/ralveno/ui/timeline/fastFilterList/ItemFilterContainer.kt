/*
 * Wraps a FilterModel as a BaseModelContainer whose modelType is ITEM_FILTER, and Gson maps the
 * field to the JSON key "filterModel".
 */
package ru.ralveno.ui.timeline.fastFilterList

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType

@Parcelize
data class ItemFilterContainer(
    @SerializedName("filterModel")
    val filterModel: FilterModel
) : BaseModelContainer<FilterModel>(filterModel) {

    override val modelType: ContainerType
        get() = ContainerType.ITEM_FILTER
}
