/*
 * Maps each entry of the query response's items into a service row in the same order, copying
 * fields directly except serviceId, which becomes an empty string when absent so the row always
 * carries a non-null value.
 */
package ru.ralveno.deep_search.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.deep_search.adapter.delegate.DeepSearchServiceItemAdapterType
import ru.ralveno.deep_search.api.model.DeepSearchQueryModelResponse
import ru.ralveno.ui.recyclerview.AdapterType

class DeepSearchQueryModelToDeepSearchServiceItemUIModelMapper :
    Mapper<DeepSearchQueryModelResponse, List<AdapterType>> {
    override fun map(model: DeepSearchQueryModelResponse): List<AdapterType> {
        return model.items.map {
            DeepSearchServiceItemAdapterType(
                id = it.id,
                type = it.type,
                serviceId = it.serviceId ?: "",
                menuPaymentId = it.menuPaymentId,
                displayName = it.displayName,
                description = it.description,
                imageName = it.imageName
            )
        }
    }
}
