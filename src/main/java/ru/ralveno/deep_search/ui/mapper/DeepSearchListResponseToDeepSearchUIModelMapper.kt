/*
 * Builds the list shown before a query: a header titled from string resource R.string.c, followed
 * by one item row per frequent setting of the config response. map gets the header text through
 * ResourceRepository, then sorts the settings and converts each with mapItem, so the header always
 * sits at index 0.
 */
package ru.ralveno.deep_search.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.deep_search.R
import ru.ralveno.deep_search.adapter.delegate.DeepSearchHeaderAdapterType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchItemAdapterType
import ru.ralveno.deep_search.api.model.DeepSearchConfigModelResponse
import ru.ralveno.deep_search.api.model.DeepSearchItemModelResponse
import ru.ralveno.ui.recyclerview.AdapterType

class DeepSearchListResponseToDeepSearchUIModelMapper(private val resourceRepository: ResourceRepository) :
    Mapper<DeepSearchConfigModelResponse, List<AdapterType>> {
    override fun map(model: DeepSearchConfigModelResponse): List<AdapterType> {
        val mutableList = mutableListOf<AdapterType>()
        mutableList.add(DeepSearchHeaderAdapterType(resourceRepository.getString(R.string.c)))
        // sortedBy is stable, so settings with equal sortOrder keep their response order; an empty
        // frequentSettings yields a list holding only the header.
        mutableList.addAll(
            model.frequentSettings
                .sortedBy { it.sortOrder }
                .map { mapItem(it) }
        )
        return mutableList
    }

    private fun mapItem(item: DeepSearchItemModelResponse): AdapterType {
        return DeepSearchItemAdapterType(
            icon = item.icon,
            title = item.name,
            refType = item.action.type ?: ReferenceType.UNDEFINED,
            parameters = item.action.parameters?.filterNotNull()?.map { Parameter(it.name ?: "", it.value ?: "") }
                ?: listOf()
        )
    }
}
