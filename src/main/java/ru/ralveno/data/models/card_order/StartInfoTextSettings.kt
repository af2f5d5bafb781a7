/*
 * Start-info text settings read by Gson: a nullable list of TextMapping entries plus a nullable
 * common text. The class can be passed as Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StartInfoTextSettings(
    @SerializedName("startInfoTextMapping") val startInfoTextMapping: List<TextMapping>?,
    @SerializedName("commonStartInfoText") val commonStartInfoText: String?
) : Parcelable, Serializable
