/*
 * Wraps the photo screen settings found under the JSON key masterAccountEBS, and @Parcelize
 * generates its Parcel code.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class PhotoScreens(
    @SerializedName("masterAccountEBS")
    val masterAccountEBS: PhotoScreenModel
): BaseModel()
