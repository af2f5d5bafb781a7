/*
 * Holds the required markers, a maximum count and a map of markers to RateValue.
 */
package ru.ralveno.data.models.config.chat

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class MarkersParameters(
    val required: List<String>,
    val markersMax: Int,
    val markers: Map<String, RateValue>
) : BaseModel()
