/*
 * Gson-mapped model of a detail response: identifiers, an optional title, a list of typed
 * parameters and at most one document. Nullable wire fields are kept private or raw and read
 * through computed properties that substitute defaults. A missing type reads as UNKNOWN, a missing
 * value as an empty string, and a missing document as an empty list. These getters recompute their
 * result on every access.
 */
package ru.ralveno.ezp.data.models

import com.google.gson.annotations.SerializedName

data class EzpDetailResponseModel(
    @SerializedName("letterId") val letterId: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("title") val title: String?,
    @SerializedName("params") val parameters: List<Parameter>,
    @SerializedName("document") private val rawDocument: Document?
) {
    data class Parameter(
        @SerializedName("type") private val rawType: String?,
        @SerializedName("label") val label: String,
        @SerializedName("value") val valueRaw: String?,
        @SerializedName("valueColor") val valueColorName: String?,
        @SerializedName("subValue") val subValue: String?
    ) {
        /**
         * A null type becomes "", which matches no entry and so resolves to UNKNOWN.
         */
        val type: Type
            get() = Type.fromValue(rawType ?: "")

        /**
         * Callers get "" instead of null when the value is absent.
         */
        val value: String
            get() = valueRaw.orEmpty()
        enum class Type(val type: String) {
            STATE("state"),
            DESCRIPTION("description"),
            ACT("act"),
            DATE("date"),
            PAYMENT_BUTTON("paymentButton"),
            PAYMENT_DESCRIPTION("paymentDescription"),
            SENDER_NAME("senderName"),
            RECIPIENT("recipient"),
            RECIPIENT_ADDRESS("recipientAddress"),
            POST_OFFICE_SCHEDULE("postOfficeSchedule"),
            POST_OFFICE_CONTACTS("postOfficeContacts"),
            DELIVERY_DATE("deliveryDate"),
            EXPIRY_DATE("expiryDate"),
            RETURN_DATE("returnDate"),
            TRACK_NUMBER("trackNumber"),
            UNKNOWN("unknown"),
            TYPE("type");

            companion object {
                /**
                 * Compares without regard to case and takes the first match in declaration order,
                 * so "PAYMENTBUTTON" gives PAYMENT_BUTTON; any unmatched string falls back to
                 * UNKNOWN.
                 */
                fun fromValue(type: String): Type {
                    return values().firstOrNull { it.type.equals(type, ignoreCase = true) }
                        ?: UNKNOWN
                }
            }
        }
    }

    data class Document(
        @SerializedName("name") val name: String,
        @SerializedName("url") val url: String,
        @SerializedName("icon") val iconName: String?
    )

    /**
     * Wraps the single optional document in a list, so it always has zero or one element.
     */
    val documents: List<Document>
        get() = rawDocument
            ?.let { listOf(it) }
            .orEmpty()
}
