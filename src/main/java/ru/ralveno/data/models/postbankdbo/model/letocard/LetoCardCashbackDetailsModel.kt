/*
 * Holds the cashback details of a card loyalty programme. Gson fills it from JSON through the
 * SerializedName keys, and Parcelize lets the whole object tree be passed in a Bundle or Intent.
 * The condition string is the only input to isCashbackActive. The nested types hold the display
 * texts and buttons, the bonus totals and payout lists, the linked card and a result code. Every
 * constructor parameter has a default, so a field missing from the JSON keeps that default rather
 * than failing.
 */
package ru.ralveno.data.models.postbankdbo.model.letocard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Each nested class is also marked Parcelize, because every property type must itself be
 * parcelable for the generated writer to compile.
 */
@Parcelize
data class LetoCardCashbackDetailsModel(
    @SerializedName("condition")
    val condition: String = "",
    @SerializedName("loyaltyParameters")
    val loyaltyParameters: LoyaltyParameters? = null,
    @SerializedName("summary")
    val summary: Summary? = null,
    @SerializedName("linkedCard")
    val linkedCard: Card? = null,
) : Parcelable {

    /**
     * These are the condition values isCashbackActive knows about, and each one appears in one of
     * its two branches. A new constant must also be added to that when, or it will give null.
     */
    object Condition {
        const val ACTIVE_WITHOUT_CASHBACK = "ACTIVE_WITHOUT_CASHBACK"
        const val ACTIVE_WITHOUT_CASHBACK_LETO = "ACTIVE_WITHOUT_CASHBACK_LETO"
        const val ACTIVE_WITHOUT_CASHBACK_NONE = "ACTIVE_WITHOUT_CASHBACK_NONE"

        const val ACTIVE_CASHBACK_FULL = "ACTIVE_CASHBACK_FULL"
        const val ACTIVE_CASHBACK = "ACTIVE_CASHBACK"
        const val ACTIVE_CASHBACK_LETO = "ACTIVE_CASHBACK_LETO"
        const val ACTIVE_CASHBACK_NONE = "ACTIVE_CASHBACK_NONE"
        const val ACTIVE_CASHBACK_PUSH = "ACTIVE_CASHBACK_PUSH"
        const val ACTIVE_MAX_CASHBACK = "ACTIVE_MAX_CASHBACK"

        const val INACTIVE_WITHOUT_CASHBACK = "INACTIVE_WITHOUT_CASHBACK"
        const val INACTIVE_CASHBACK = "INACTIVE_CASHBACK"
    }

    /**
     * Three-state result: true for the listed active conditions, false for the two inactive ones,
     * and null for anything else. Plain ACTIVE_WITHOUT_CASHBACK and ACTIVE_CASHBACK are
     * listed too, so they give true like the other active conditions.
     */
    val isCashbackActive: Boolean?
        get() = condition?.let {
            // Matching is exact and case-sensitive. For example, ACTIVE_CASHBACK_PUSH gives true,
            // INACTIVE_CASHBACK gives false, and a lowercase active_cashback gives null.
            when (it) {
                Condition.ACTIVE_WITHOUT_CASHBACK,
                Condition.ACTIVE_CASHBACK,
                Condition.ACTIVE_WITHOUT_CASHBACK_LETO,
                Condition.ACTIVE_WITHOUT_CASHBACK_NONE,
                Condition.ACTIVE_CASHBACK_FULL,
                Condition.ACTIVE_CASHBACK_LETO,
                Condition.ACTIVE_CASHBACK_NONE,
                Condition.ACTIVE_CASHBACK_PUSH,
                Condition.ACTIVE_MAX_CASHBACK,
                -> true
                Condition.INACTIVE_CASHBACK,
                Condition.INACTIVE_WITHOUT_CASHBACK,
                -> false
                else -> null
            }
        }

    /**
     * Text fields default to empty strings, while note, additional and button stay null when the
     * JSON leaves them out. Callers therefore have to tell an absent list apart from an empty one.
     */
    @Parcelize
    data class LoyaltyParameters(
        @SerializedName("prefixTitle")
        val prefixTitle: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("image")
        val image: String = "",
        @SerializedName("label")
        val label: String = "",
        @SerializedName("subLabel")
        val subLabel: String = "",
        @SerializedName("note")
        val note: List<String>? = null,
        @SerializedName("additional")
        val additional: Additional? = null,
        @SerializedName("button")
        val button: List<Button>? = null,
    ) : Parcelable {

        @Parcelize
        data class Additional(
            @SerializedName("title")
            val title: String = "",
            @SerializedName("value")
            val value: String = "",
        ) : Parcelable

        /**
         * A button identifies itself by buttonId, and any behaviour comes from the optional
         * action, which is null when the JSON has no action object.
         */
        @Parcelize
        data class Button(
            @SerializedName("buttonId")
            val buttonId: String = "",
            @SerializedName("buttonText")
            val buttonText: String = "",
            @SerializedName("label")
            val label: String = "",
            @SerializedName("action")
            val action: Action? = null,
        ) : Parcelable {

            /**
             * Both parts are plain strings, so an actionType outside the constants below is kept
             * as it is and not rejected.
             */
            @Parcelize
            data class Action(
                @SerializedName("actionType")
                val actionType: String = "",
                @SerializedName("actionValue")
                val actionValue: String = "",
            ) : Parcelable

            /**
             * These are string values to compare with buttonId and actionType. A value that
             * arrives with a different spelling matches none of them.
             */
            companion object {
                const val ORDER_LETOCARD_BUTTON_ID = "cardIssue"
                const val REPLENISH_LETOCARD_BUTTON_ID = "topUpCard"
                const val ABOUT_CASHBACK_BUTTON_ID = "aboutCashback"
                const val ABOUT_REWARDS_BUTTON_ID = "aboutRewards"
                const val ABOUT_PROGRAM_BUTTON_ID = "about"
                const val BUY_TICKET_BUTTON_ID = "buyTicket"
                const val SHOW_HISTORY_BUTTON_ID = "history"
                const val MORE_BUTTON_ID = "more"

                const val ACTION_OPEN_URL = "openUrl"
                const val ACTION_OPEN_PAGE = "openPage"
            }
        }
    }

    /**
     * The three amounts default to 0.0 when absent, so a missing total cannot be told apart from a
     * real zero. The two payout lists default to null.
     */
    @Parcelize
    data class Summary(
        @SerializedName("accruedBonuses")
        val accruedBonuses: Double = 0.0, // Накоплено бонусов
        @SerializedName("paidBonuses")
        val paidBonuses: Double = 0.0, // Списано бонусов
        @SerializedName("nextPayoutList")
        val nextPayoutList: List<Payout>? = null,
        @SerializedName("remainedToMin")
        val remainedToMin: Double = 0.0, // Осталось до минимального списания
        @SerializedName("payoutList")
        val payoutList: List<Payout>? = null,
    ) : Parcelable {
        /**
         * A single payout keeps its sum and its date, and payDate stays null when the JSON has no
         * date.
         */
        @Parcelize
        data class Payout(
            @SerializedName("sum")
            val sum: Double = 0.0,
            @SerializedName("payDate")
            val payDate: Date? = null,
        ) : Parcelable
    }

    /**
     * imageName and availableLimitAmount are nullable where the other fields are not. A missing
     * limit therefore stays null and is not read as 0.0.
     */
    @Parcelize
    data class Card(

        @SerializedName("cardUid")
        val cardUid: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("number")
        val number: String = "",

        @SerializedName("imageName")
        val imageName: String? = null,

        @SerializedName("backgroundColor")
        val backgroundColor: String = "",

        @SerializedName("availableLimitAmount")
        val availableLimitAmount: Double? = null,

        @SerializedName("availablePaymentMethods")
        val availablePaymentMethods: List<String>? = null,
    ) : Parcelable

    /**
     * code defaults to 0, which equals Code.FAILURE, so a response with no code field reads as a
     * failure.
     */
    @Parcelize
    data class Result(
        @SerializedName("code")
        val code: Int = 0,

        @SerializedName("message")
        val message: String = "",
    ) : Parcelable {

        /**
         * These are the only two code values named here. Any other integer matches neither
         * constant.
         */
        object Code {
            const val FAILURE = 0
            const val SUCCESS = 1
        }
    }
}
