/*
 * Carries a screen's content as read by Gson from the JSON keys named on each field, and is
 * Parcelable so it can be passed between Android components.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only title and imageName are non-null in Kotlin, but Gson may still leave them null if their
 * keys are absent.
 */
@Parcelize
data class IZPScreenModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("benefits")
    val benefits: List<IZPBenefit>?,
    @SerializedName("actions")
    val actions: List<IZPAction>?,
    @SerializedName("middleInfoBlock")
    val middleInfoBlock: MiddleInfoBlock?,
    @SerializedName("footerInfoBlock")
    val footerInfoBlock: FooterInfoBlock?,
    @SerializedName("conditions")
    val conditions: IZPCondition?
):Parcelable
