/*
 * Turns one query result item into an item row by the same rules as the frequent-settings rows: a
 * missing action type becomes ReferenceType.UNDEFINED, a missing parameter list becomes empty,
 * null entries are dropped and a null name or value becomes an empty string.
 */
package ru.ralveno.deep_search.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.deep_search.adapter.delegate.DeepSearchItemAdapterType
import ru.ralveno.deep_search.api.model.DeepSearchQueryItemModelResponse
import ru.ralveno.ui.recyclerview.AdapterType

class DeepSearchQueryModelToDeepSearchItemUIModelMapper :
    Mapper<DeepSearchQueryItemModelResponse, AdapterType> {
    override fun map(model: DeepSearchQueryItemModelResponse): AdapterType {
        return DeepSearchItemAdapterType(
            icon = model.icon,
            title = model.name,
            refType = model.action.type ?: ReferenceType.UNDEFINED,
            parameters = model.action.parameters
                ?.filterNotNull()
                ?.map { Parameter(it.name ?: "", it.value ?: "") }
                ?: listOf()
        )
    }
}
