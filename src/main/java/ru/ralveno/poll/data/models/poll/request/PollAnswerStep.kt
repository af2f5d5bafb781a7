/*
 * One question's answer, sent as a list of strings, possibly several.
 */
package ru.ralveno.poll.data.models.poll.request

import com.google.gson.annotations.SerializedName

data class PollAnswerStep(
    @SerializedName("questionId") val questionId: String,
    @SerializedName("value") val value: List<String>
)
