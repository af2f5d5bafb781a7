/*
 * Parcelable name and value string pair, read from the JSON keys "name" and "value", both
 * defaulting to empty strings.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class NameValue(
    @SerializedName("name") var name: String = "",
    @SerializedName("value") var value: String = ""
) : BaseModel()
