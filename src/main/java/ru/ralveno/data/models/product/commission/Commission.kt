/*
 * Models one commission entry, keeping commission type, amount type and status as raw strings and
 * exposing typed enums through getters that parse those strings again on every read. Each parser
 * falls back to a fixed default constant, so an unknown or missing value never throws and never
 * yields null.
 */
package ru.ralveno.data.models.product.commission

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Commission(
    @SerializedName("commissionType")
    val rawCommissionType: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("amountType")
    val rawAmountType: String,

    @SerializedName("commissionAmount")
    val commissionAmount: Int,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("tooltip")
    val tooltip: CommissionTooltip?,

    @SerializedName("statusCode")
    val rawStatus: String?,

    @SerializedName("order")
    val order: Int
): Parcelable, Serializable {
    /**
     * Resolves to the CommissionStatus enum nested below, not the top-level enum of the same name.
     */
    val statusOfCommission: CommissionStatus
        get() = CommissionStatus.fromKey(rawStatus)

    val typeOfAmount: AmountType
        get() = AmountType.fromKey(rawAmountType)

    val typeOfCommission: CommissionType
        get() = CommissionType.fromKey(rawCommissionType)

    enum class AmountType {
        @SerializedName("exact")
        EXACT,
        @SerializedName("from")
        FROM;

        companion object {
            fun fromKey(key: String): AmountType {
                // Compares against the constant name ignoring case, so "from" or "FROM" gives
                // FROM; any other string gives EXACT.
                return AmountType.entries.firstOrNull { it.name.equals(key, ignoreCase = true) } ?: EXACT
            }
        }
    }

    enum class CommissionType(val key: String) {
        @SerializedName("reissue")
        REISSUE("reissue"),
        @SerializedName("expire")
        EXPIRE("expire"),
        @SerializedName("service")
        SERVICE("service"),
        @SerializedName("smsNotificaton")
        SMS_NOTIFICATION("smsNotificaton");

        companion object {
            fun fromKey(key: String): CommissionType {
                // Compares against key rather than name, so "smsNotificaton" gives
                // SMS_NOTIFICATION; an unmatched key gives REISSUE.
                return entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: REISSUE
            }
        }
    }


    enum class CommissionStatus(
        val key: String,
        val textValue: String
    ) {
        @SerializedName("active")
        ACTIVE("active", "Подключено"),
        @SerializedName("notActive")
        NOT_ACTIVE("notActive", "Не подключено");
        companion object {
            /**
             * Case-insensitive match on key; a null key equals no entry, so null and unmatched
             * keys both give ACTIVE.
             */
            fun fromKey(key: String?): CommissionStatus {
                return CommissionStatus.entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: ACTIVE
            }
        }
    }
}
