/*
 * Groups a header, footer text and a list of ProductsBenefit entries; Gson maps the JSON keys, and
 * Android can pass it as a Parcelable or Serializable.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductsBenefitsDescription(
    @SerializedName("headerText")
    val headerText: String,

    @SerializedName("footerInformation")
    val footerInformation: String,

    @SerializedName("benefitsList")
    val benefitsList: List<ProductsBenefit>
) : Parcelable, Serializable
