/*
 * Wraps the JSON items array, each entry giving an interval, minimum and maximum limit.
 */
package ru.ralveno.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Limit(
    @SerializedName("items")
    val items: List<LimitItem>
) : BaseModel()
