/*
 * Holds one product page: optional description, lists of benefits and actions, a background image
 * name and conditions, each mapped by Gson from its same-named JSON key and made parcelable
 * through Parcelize.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteProductPage(
    @SerializedName("description")
    val description: String?,
    @SerializedName("benefits")
    val benefits: List<LiteBenefit>,
    @SerializedName("backgroundImageName")
    val backgroundImageName: String,
    @SerializedName("actions")
    val actions: List<LiteDetailedAction>,
    @SerializedName("conditions")
    val conditions: LiteConditions
): Parcelable
