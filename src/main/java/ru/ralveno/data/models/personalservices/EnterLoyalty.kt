/*
 * Holds a user's loyalty-program state as Gson maps it from the JSON keys named in each
 * SerializedName, and is Parcelable so it can be passed between Android components. Most fields
 * are nullable, so callers must handle absent values. discountFormatted formats whatever number it
 * is given, not the discount field itself.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class EnterLoyalty(
    @SerializedName("loyaltyCode")
    val loyaltyCode: LoyaltyCode,
    @SerializedName("status")
    val status: LoyaltyStatus,
    @SerializedName("balance")
    val balance: Number?,
    @SerializedName("cost")
    val cost: Double?,
    @SerializedName("commonParameters")
    val commonParameters: CommonParameters?,
    @SerializedName("pendingParameters")
    val pendingParameters: PendingParameters?,
    @SerializedName("promoParameters")
    val promoParameters: PromoParameters?,
    @SerializedName("loyalitiesSummaryList")
    val loyalitiesSummaryList: List<LoyaltySummary>?,
    @SerializedName("loyaltyMainMenuParameters")
    val loyaltyMainMenuParameters: List<LoyaltyMainMenuParameters>,
    @SerializedName("cards")
    val cards: List<LoyaltyCards>?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("actualDate")
    val actualDate: String?,
    @SerializedName("balanceMonth")
    val balanceMonth: Number?,
    @SerializedName("information")
    val information: List<Information>?,
    @SerializedName("cashbackInformation")
    val cashBackInformation: List<CashBackInformation>?
) : BaseModel() {
    fun discountFormatted(disc: Double): String {
        // Locale.ENGLISH keeps a dot decimal point and comma grouping on every device, so 1234.5
        // becomes "1,234.50".
        val df: DecimalFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
        // Pads to at least two decimals while the default maximum of three still rounds longer
        // values: 5.0 gives "5.00" and 0.12345 gives "0.123".
        df.minimumFractionDigits = 2
        return df.format(disc)
    }
}
