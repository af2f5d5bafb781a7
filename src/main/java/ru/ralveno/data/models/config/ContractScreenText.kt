/*
 * Holds the texts for a contract screen's info block and popup, read by Gson from JSON.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ContractScreenText(
    @SerializedName("infoBlockTitle")
    val infoBlockTitle: String,
    @SerializedName("infoBlockDescription")
    val infoBlockDescription: String?,
    @SerializedName("popupTitle")
    val popupTitle: String,
    @SerializedName("popupText")
    val popupText: String,
    @SerializedName("moreInformationLink")
    val moreInformationLink: MoreInformationLink?,
) : Parcelable
