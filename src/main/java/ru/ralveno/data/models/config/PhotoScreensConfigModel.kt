/*
 * Holds the JSON photoScreens object as a PhotoScreens value, and @Parcelize generates its Parcel
 * code.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class PhotoScreensConfigModel(
    @SerializedName("photoScreens")
    val photoScreens: PhotoScreens
): BaseModel()
