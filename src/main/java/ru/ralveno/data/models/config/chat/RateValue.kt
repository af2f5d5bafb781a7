/*
 * Maps each key to a list of strings; Parcelize generates its parcel code.
 */
package ru.ralveno.data.models.config.chat

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class RateValue(
    val rateValue: Map<String, List<String>>
) : BaseModel()
