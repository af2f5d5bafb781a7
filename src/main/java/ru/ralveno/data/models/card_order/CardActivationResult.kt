/*
 * Maps the numeric codes in the activation response to outcomes. Code "1" is a successful
 * activation, and the other codes name the kinds of failure.
 */
package ru.ralveno.data.models.card_order

import com.google.gson.annotations.SerializedName

enum class CardActivationResult {
    /**
     * Gson matches these string codes, so a code that is not listed here deserializes to null.
     */
    @SerializedName("0")
    ERROR,
    @SerializedName("1")
    ACTIVATE,
    @SerializedName("2")
    ERROR_CARD_NOT_FOUND,
    @SerializedName("3")
    ERROR_CARD_ACTIVATED,
    @SerializedName("4")
    ERROR_CARD_EXPIRED,
    @SerializedName("5")
    ERROR_CARD_DELIVERED,
    @SerializedName("6")
    ERROR_CARD_CANNOT_BE_ACTIVATED
}
