/*
 * Gson response model for one poll question and its offered answers. The JSON type string stays
 * private and is mapped to the Type enum on each read, while the comment helpers scan
 * availableValues for a positive answerLength.
 */
package ru.ralveno.poll.data.models.poll.response

import com.google.gson.annotations.SerializedName

data class PollQuestion(
    @SerializedName("questionId") val questionId: Long,
    @SerializedName("stepLabel") val stepLabel: String?,
    @SerializedName("mainLabel") val mainLabel: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("type") private val rawType: String,
    @SerializedName("step") val step: Int,
    @SerializedName("substep") val subStep: Int?,
    @SerializedName("required") val required: Boolean?,
    @SerializedName("availableValues") val availableValues: List<PollAvailableValue>,
    @SerializedName("answerRequired") val answerRequired: Boolean,
    @SerializedName("last") val last: Boolean
) {

    enum class Type(val type: String) {
        UNKNOWN(""),
        STARS("star"),
        SINGLE_CHOICE_LIST("list_one"),
        MULTI_BUBBLES("list_multy_bubles");

        companion object {
            /**
             * Matches case-insensitively, so "STAR" gives STARS; any unmatched string gives
             * UNKNOWN instead of failing.
             */
            fun fromType(type: String) = entries
                .firstOrNull { it.type.equals(type, ignoreCase = true) }
                ?: UNKNOWN
        }
    }

    /**
     * Recomputed from rawType on every access, not cached.
     */
    val type: Type
        get() = Type.fromType(rawType)

    /**
     * True if any value has positive answerLength; null counts as 0.
     */
    fun userCommentAvailable(): Boolean =
        availableValues.any { (it.answerLength ?: 0) > 0 }

    /**
     * Takes the first positive length. Lengths null, 0, 200 give 200, consistent with
     * userCommentAvailable.
     */
    fun userCommentMaxLength(): Int =
        availableValues.firstOrNull { (it.answerLength ?: 0) > 0 }?.answerLength ?: 0
}
