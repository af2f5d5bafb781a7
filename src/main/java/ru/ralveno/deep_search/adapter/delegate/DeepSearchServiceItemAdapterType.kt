/*
 * A service entry in the search results. Only the display name, the image name and the service id
 * are readable from outside, the id through serviceIdValue. All instances report one view type,
 * taken once from AdapterType.nextId.
 */
package ru.ralveno.deep_search.adapter.delegate

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Модель элемента сервиса в результатах дип-сёрча.
 */
public data class DeepSearchServiceItemAdapterType(
    private val id: Int,
    private val type: String,
    private val serviceId: String,
    private val menuPaymentId: String,
    val displayName: String,
    private val description: String?,
    val imageName: String?,
) : AdapterType {

    val serviceIdValue: String get() = serviceId

    companion object {
        private val typeId = AdapterType.nextId()
        val viewType get() = typeId
    }

    override fun viewType(): Int = typeId

}
