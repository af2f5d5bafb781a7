/*
 * Describes one selectable value of a poll question, parsed by Gson; every field but questionId is
 * nullable.
 */
package ru.ralveno.poll.data.models.poll

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PollAvailableValueModel(
    @SerializedName("answerLength")
    val rawAnswerLength: Int?,
    @SerializedName("availableValueId")
    val availableValueId: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("nextQuestionId")
    val nextQuestionId: Int?,
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("value")
    val value: String?
) : Parcelable {

    /**
     * Treats a missing length as 0: JSON without answerLength leaves rawAnswerLength null, so
     * answerLength returns 0.
     */
    val answerLength: Int
        get() = rawAnswerLength ?: 0
}
