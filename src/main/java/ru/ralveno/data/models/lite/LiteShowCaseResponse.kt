/*
 * Models a showcase screen from JSON: header texts, two image names, the entry list and an
 * optional footer.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only errorMessage, description, secondaryText and footerDescription are typed nullable; callers
 * treat the other fields as always present.
 */
@Parcelize
data class LiteShowCaseResponse(
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("header")
    val header: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("secondaryText")
    val secondaryText: String?,
    @SerializedName("backgroundImageName")
    val backgroundImageName: String,
    @SerializedName("overlayImageName")
    val overlayImageName: String,
    @SerializedName("items")
    val items: List<LiteShowCaseItem>,
    @SerializedName("footerDescription")
    val footerDescription: LiteFooterDescription?
): Parcelable
