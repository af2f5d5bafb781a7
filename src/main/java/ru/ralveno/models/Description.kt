/*
 * Carries one name-and-value row of a description list, read from JSON keys; only highlighted is
 * nullable, so it may be missing.
 */
package ru.ralveno.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Description(
    @SerializedName("id")
    val id: Int,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("displayValue")
    val displayValue: String,
    @SerializedName("highlighted")
    val highlighted: Boolean?
) : BaseModel()
