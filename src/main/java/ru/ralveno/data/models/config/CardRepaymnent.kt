/*
 * Gson-mapped, parcelable config carrying only an on/off flag from the JSON key "enabled".
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CardRepaymnent(
    @SerializedName("enabled")
    val enabled: Boolean
) : BaseModel()
