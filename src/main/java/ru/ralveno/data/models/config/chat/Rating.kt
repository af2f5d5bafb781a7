/*
 * Holds one immutable set of chat rating settings (an enable flag, texts, keyed text maps, string
 * lists and two nested settings objects) as a parcelable BaseModel subclass.
 */
package ru.ralveno.data.models.config.chat

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize generates the Parcel write and read code from the primary constructor's properties, so
 * any property added there is carried along too.
 */
@Parcelize
data class Rating(
    val ratingEnabled: Boolean,
    val title: String,
    val subtitle: String,
    val subtitleAgent: String,
    val subtitleBot: String,
    val titlecsi: String,
    val subtitlecsi: String,
    val descriptioncsi: String,
    val description: Map<String, String>,
    val descriptioncomment: Map<String, String>,
    val commentRequiredBot: List<String>,
    val commentRequiredAgent: List<String>,
    val rateCes: List<String>,
    val markersrateValue: List<String>,
    val markersParameters: MarkersParameters,
    val cancelRate: CancelRate
) : BaseModel()
