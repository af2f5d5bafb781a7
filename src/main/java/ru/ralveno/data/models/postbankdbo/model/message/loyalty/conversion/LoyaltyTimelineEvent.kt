/*
 * One loyalty history entry deserialized by Gson, with the from/to keys mapped to nameFrom/nameTo;
 * formattedCost turns cost and operationType into a signed display amount.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

import com.google.gson.annotations.SerializedName
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.extensions.removeAll

data class LoyaltyTimelineEvent(
    val id: String,
    val iconFrom: String,
    val iconTo: String?,
    @SerializedName("from")
    val nameFrom: String?,
    @SerializedName("to")
    val nameTo: String?,
    val orderPartnerName: String?,
    val iconPartner: String?,
    val operationType: OperationType,
    val operationTitle: String?,
    val operationText: String?,
    val goodDescription: String?,
    val dateTime: String,
    val cost: String,
    val expectedSum: String?,
    val status: OperationStatus?,
    val description: String?,
    val conversionType: OperationConversionType?,
) {
    val formattedCost: String
        get() {
            // Strip spaces before parsing; fall back to the raw value when it isn't a number
            val cost =
                cost.removeAll(" ").toDoubleOrNull()?.formatNumber() ?: this.cost
            // The when is exhaustive over OperationType, so adding a constant forces a sign choice
            // here; only ACCURAL gets a plus.
            val sign = when (operationType) {
                OperationType.ORDER,
                OperationType.FIRE,
                OperationType.CASHBACK_EXTERNAL,
                OperationType.CASHBACK_INTERNAL -> "-"

                OperationType.ACCURAL -> "+"
            }

            // Sign and amount are joined by a space, e.g. ACCURAL with the non-numeric cost "n/a"
            // yields "+ n/a".
            return "$sign $cost"
        }
}
