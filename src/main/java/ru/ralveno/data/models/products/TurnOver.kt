/*
 * Holds one turnover progress entry read by Gson, with current and target amounts, display texts
 * and optional benefits, and it can travel through a Parcel or Java serialization.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TurnOver(
    @SerializedName("actionCode")
    private val rawActionCode: String,

    @SerializedName("status")
    private val rawStatus: String,

    @SerializedName("mainText")
    val mainText: String,

    @SerializedName("secondaryText")
    val secondaryText: String?,

    @SerializedName("currentTurnoverValue")
    val currentTurnoverValue: Double,

    @SerializedName("targetTurnoverValue")
    val targetTurnoverValue: Double,

    @SerializedName("benefitsDescription")
    val benefitsDescription: ProductsBenefitsDescription?
) : Parcelable, Serializable {
    /**
     * These computed getters re-map the raw strings through fromKey on every read, and neither
     * result is stored.
     */
    val turnActionCode get() = ActionCode.fromKey(rawActionCode)
    val turnStatus get() = PromotionStatus.fromKey(rawStatus)
}
