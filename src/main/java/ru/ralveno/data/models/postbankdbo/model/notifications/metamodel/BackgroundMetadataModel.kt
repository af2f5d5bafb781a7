/*
 * Describes a notification background read from JSON by Gson and parcelable: two image names and a
 * colour string, each of which may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackgroundMetadataModel(

    @SerializedName("backgroundName")
    val backgroundName: String?,

    @SerializedName("backgroundBigName")
    val backgroundBigName: String?,

    @SerializedName("color")
    val color: String?,
) : Parcelable
