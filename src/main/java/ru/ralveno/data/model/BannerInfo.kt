/*
 * Describes one banner by its reference type, background image, image name and title, each read by
 * Gson from its JSON key.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

/**
 * Parcelize generates the Parcelable code for these four constructor properties.
 */
@Parcelize
data class BannerInfo(
    @SerializedName("type")
    val type: ReferenceType,
    @SerializedName("backgroundImage")
    val backgroundImage: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("title")
    val title: String
) : BaseModel()
