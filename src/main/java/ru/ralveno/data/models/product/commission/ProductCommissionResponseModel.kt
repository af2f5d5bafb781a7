/*
 * Holds one card's commission record as read by Gson, and can be passed as Parcelable or
 * Serializable. Raw type, status and date strings stay private, and getters convert them on every
 * access, so each read parses them again.
 */
package ru.ralveno.data.models.product.commission

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import ru.ralveno.utils.text.DateUtils

@Parcelize
data class ProductCommissionResponseModel(
    @SerializedName("cardUuid") val cardUid: String,
    @SerializedName("commissionType") private val commissionType: String,
    @SerializedName("loyaltyProgram") val loyaltyProgram: String,
    @SerializedName("commissionAmount") val commissionAmount: Number,
    @SerializedName("commissionStatus") private val commissionStatus: String,
    @SerializedName("commissionStartDate") private val startDateValue: String?,
    @SerializedName("commissionEndDate") private val endDateValue: String?,
    @SerializedName("commissionStartPayDate") val startPayDateValue: String?,
    @SerializedName("commissionEndPayDate") val endPayDateValue: String?,
    @SerializedName("lpNeedOborot") val needOborot: Number?,
    @SerializedName("lpOborot") val currentOborot: Number?,
    @SerializedName("periodWithoutCommission") val periodWithoutCommission: String = ""
) : Parcelable, Serializable {

    val type get() = CommissionType.fromType(commissionType)

    val status get() = CommissionStatus.fromType(commissionStatus)

    /**
     * A null date is turned into an empty string, so parseOrNull always gets a non-null input.
     */
    val endDate get() = DateUtils.Parse.parseOrNull(endDateValue ?: "")

    val startDate get() = DateUtils.Parse.parseOrNull(startDateValue ?: "")

    /**
     * Share of the required turnover reached, e.g. 30000 of 50000 gives 60.0. It can go above 100,
     * and is 0.0 if either value is missing.
     */
    val completedTurnoverPercent
        get() = if (needOborot != null && currentOborot != null)
            (currentOborot.toDouble() * 100.0 / needOborot.toDouble()) else 0.0
}
