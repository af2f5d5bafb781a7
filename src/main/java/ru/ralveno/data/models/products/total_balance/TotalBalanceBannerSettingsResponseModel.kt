/*
 * Carries a banner's settings from the total-balance JSON. Each field defaults to false or an
 * empty string, and Parcelize lets it travel in a Bundle.
 */
package ru.ralveno.data.models.products.total_balance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalBalanceBannerSettingsResponseModel(
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("information")
    val information: String = "",
    @SerializedName("shortName")
    val shortName: String = "",
    @SerializedName("type")
    val type: String = ""
) : Parcelable
