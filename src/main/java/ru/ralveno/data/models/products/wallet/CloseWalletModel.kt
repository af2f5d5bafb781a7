/*
 * Parses a wallet-close response from a Gson JsonObject into mutable fields and maps the server's
 * reason string onto ClosePvkReason. The JsonObject constructor starts from the defaults and then
 * overwrites each field, so getDenyReason reflects whatever reason was parsed.
 */
package ru.ralveno.data.models.products.wallet

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CloseWalletModel(
    var isResult: Boolean = false,
    var docUrl: String? = null,
    var reason: String? = null,
    var inaccessibilityMessage: String? = null,
    var errorMessage: String? = null,
) : BaseModel() {

    /**
     * Each field is read by key through JsonUtils. docUrl and reason get a non-null fallback,
     * while the two message fields are normalized below.
     */
    constructor(jsonObject: JsonObject?) : this() {
        isResult = JsonUtils.getBoolean(jsonObject, "result")
        docUrl = JsonUtils.getStringOrDefault(jsonObject, "docUrl", "")
        reason = JsonUtils.getStringOrDefault(jsonObject, "reason", "")
        // An empty message becomes null, so callers only need a null check to know whether a
        // message exists.
        inaccessibilityMessage = JsonUtils.getStringOrDefault(jsonObject, "inaccessibilityMessage", null).run {
            if (isNullOrEmpty()) null else this
        }
        errorMessage = JsonUtils.getStringOrDefault(jsonObject, "errorMessage", null).run {
            if (isNullOrEmpty()) null else this
        }
    }

    /**
     * Matching is exact and case-sensitive, e.g. "InvalidCardBalance" gives INVALID_CARD_BALANCE.
     * A null reason or any unlisted code yields UNKNOWN.
     */
    fun getDenyReason(): ClosePvkReason {
        return when (reason) {
            "IncompatibleCardStatusAndBalance" -> ClosePvkReason.INCOMPATIBLE_CARD_STATUS_AND_BALANCE
            "InvalidCardBalance" -> ClosePvkReason.INVALID_CARD_BALANCE
            "InvalidCardStatus" -> ClosePvkReason.INVALID_CARD_STATUS
            "ExceededNumberOfCard" -> ClosePvkReason.EXCEEDED_NUMBER_OF_CARD
            "ReissueUnavailable" -> ClosePvkReason.REISSUE_UNAVAILABLE
            "NoCardsAllowed" -> ClosePvkReason.NO_CARDS_ALLOWED
            "CloseApplicationAlreadyExists" -> ClosePvkReason.CLOSE_APPLICATION_ALREADY_EXISTS
            else -> ClosePvkReason.UNKNOWN
        }
    }

    /**
     * UNKNOWN is the fallback for any unmatched reason.
     */
    enum class ClosePvkReason {
        INVALID_CARD_STATUS,
        INVALID_CARD_BALANCE,
        INCOMPATIBLE_CARD_STATUS_AND_BALANCE,
        EXCEEDED_NUMBER_OF_CARD,
        REISSUE_UNAVAILABLE,
        NO_CARDS_ALLOWED,
        CLOSE_APPLICATION_ALREADY_EXISTS,
        UNKNOWN,
    }
}
