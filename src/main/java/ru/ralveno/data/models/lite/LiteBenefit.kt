/*
 * Describes one benefit entry parsed by Gson: the label and image name are declared non-null,
 * while the sub-label and wallet list may be absent.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteBenefit(
    @SerializedName("label")
    val label: String,
    @SerializedName("subLabel")
    val subLabel: String?,
    @SerializedName("availableWallets")
    val availableWallets: List<String>?,
    @SerializedName("imageName")
    val imageName: String
) : Parcelable
