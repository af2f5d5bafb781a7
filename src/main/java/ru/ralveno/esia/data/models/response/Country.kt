/*
 * Carries a country code and name read from JSON; @Parcelize makes it parcelable.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class Country(

    @SerializedName("code")
    val code: String,

    @SerializedName("name")
    val name: String

    ): BaseModel()
