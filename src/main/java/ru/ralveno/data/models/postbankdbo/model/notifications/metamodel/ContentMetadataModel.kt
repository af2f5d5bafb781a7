/*
 * Groups the optional body blocks, background and header that Gson reads from JSON into one
 * Parcelable; any part may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentMetadataModel (

    @SerializedName("body")
    val body: List<BodyMetadataModel>? ,

    @SerializedName("background")
    val background: BackgroundMetadataModel?,

    @SerializedName("header")
    val header: HeaderMetadataModel?

) : Parcelable
