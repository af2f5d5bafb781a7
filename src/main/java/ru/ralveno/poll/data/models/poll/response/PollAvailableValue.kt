/*
 * Gson response model for one offered answer of a poll question; answerLength is read from either
 * JSON key.
 */
package ru.ralveno.poll.data.models.poll.response

import com.google.gson.annotations.SerializedName

data class PollAvailableValue(
    @SerializedName("questionId") val questionId: Long,
    @SerializedName(value = "answerlenght", alternate = ["answerLength"]) val answerLength: Int?,
    @SerializedName("value") val value: String,
    @SerializedName("description") val description: String?,
    @SerializedName("nextStep") val nextStep: Int?,
    @SerializedName("label") val label: String?,
    @SerializedName("linkedAnswer") val linkedAnswer: String?,
    @SerializedName("availableAnswerId") val availableAnswerId: Int,
) {
    /**
     * True only for null or 0, so a value with length 200 returns false.
     */
    fun hasMarker(): Boolean = answerLength == null || answerLength == 0
}
