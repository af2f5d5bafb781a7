/*
 * Models one showcase entry read from JSON by Gson, bundling its image, two benefit lists, an
 * action and a product page so it can travel in a Parcel.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiteShowCaseItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageInfo")
    val imageInfo: LiteImageInfo,
    @SerializedName("benefits")
    val benefits: List<String>,
    @SerializedName("benefitsMiddle")
    val benefitsMiddle: List<String>,
    @SerializedName("action")
    val action: Action,
    @SerializedName("productPage")
    val productPage: LiteProductPage
): Parcelable
