/*
 * Builds a parcelable reissue-wallet result from a JSON response and maps its raw reason string to
 * a fixed enum. Its JSON constructor uses different fallbacks than the primary constructor's
 * defaults.
 */
package ru.ralveno.data.models.products.wallet

import android.os.Parcelable

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ReissueWalletModel(
    var isResult: Boolean = false,
    var docUrl: String? = null,
    var reason: String? = null,
    var commSumm: Double = 0.0,
    var inaccessibilityMessage: String? = null

) : BaseModel(), Parcelable {

    /**
     * When a key is missing, docUrl and reason become empty strings, and commSumm becomes -1.0
     * instead of the 0.0 default. A missing commission is therefore distinguishable from a zero
     * commission.
     */
    constructor(jsonObject: JsonObject?) : this() {
        isResult = JsonUtils.getBooleanOrDefault(jsonObject, "result", false)
        docUrl = JsonUtils.getStringOrDefault(jsonObject, "docUrl", "")
        reason = JsonUtils.getStringOrDefault(jsonObject, "reason", "")
        commSumm = JsonUtils.getDoubleOrDefault(jsonObject, "commSum", -1.0)
        // An empty message is turned into null, so callers only need to check for null.
        inaccessibilityMessage =
            JsonUtils.getStringOrDefault(jsonObject, "inaccessibilityMessage", null)
                ?.takeIf { it.isNotEmpty() }
    }

    /**
     * Matching is exact and case-sensitive. A null reason, the empty fallback or any unlisted
     * string gives UNKNOWN.
     */
    fun getDenyReason() = when (reason) {
        "IncompatibleCardStatusAndBalance" -> ReissuePvkReason.INCOMPATIBLE_CARD_STATUS_AND_BALANCE
        "NoCardsAllowed" -> ReissuePvkReason.NO_CARDS_ALLOWED
        "InvalidCardBalance" -> ReissuePvkReason.INVALID_CARD_BALANCE
        "ExceededNumberOfCard" -> ReissuePvkReason.EXCEEDED_NUMBER_OF_CARD
        "ReissueUnavailable" -> ReissuePvkReason.REISSUE_UNAVAILABLE
        "InvalidCardStatus" -> ReissuePvkReason.INVALID_CARD_STATUS
        else -> ReissuePvkReason.UNKNOWN
    }


    enum class ReissuePvkReason {
        INVALID_CARD_STATUS,
        INVALID_CARD_BALANCE,
        INCOMPATIBLE_CARD_STATUS_AND_BALANCE,
        EXCEEDED_NUMBER_OF_CARD,
        REISSUE_UNAVAILABLE,
        NO_CARDS_ALLOWED,
        UNKNOWN
    }

}
