/*
 * Holds one loyalty programme entry as a parcelable model, where the status string decides whether
 * it counts as active and the code decides whether it is valid.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LoyaltyInfo(
    val loyaltyCode: LoyaltyCode?,
    val loyaltyName: String?,
    val activeSubLabel: String?,
    val balance: Double?,
    val loyalitiesSummaryList: List<LoyaltiesSummaryList>?,
    val mainLabel: String?,
    val status: String?,
    val subLabel: String?,
    var weight: Int
): BaseModel(), Parcelable {

    /**
     * True only when status exactly and case-sensitively equals CONNECTED_STATUS, so a null status
     * gives false.
     */
    val isActive get() = status == CONNECTED_STATUS

    /**
     * Rejects both a missing code and LoyaltyCode.OTHER.
     */
    fun  validLoyalty() = loyaltyCode != null && loyaltyCode != LoyaltyCode.OTHER

    companion object {

        /**
         * Named values for the mutable weight field.
         */
        const val WEIGHT_SMALL = 1
        const val WEIGHT_HUGE = 2

        const val CONNECTED_STATUS = "CONNECTED"
    }

}
