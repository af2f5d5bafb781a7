/*
 * One key/value string pair from a loyalty response's information list, mapped by Gson and
 * Parcelable.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Information(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
) : BaseModel()
