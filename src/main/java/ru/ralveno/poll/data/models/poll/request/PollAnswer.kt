/*
 * Gson request model grouping one step's answers under its "step" key.
 */
package ru.ralveno.poll.data.models.poll.request

import com.google.gson.annotations.SerializedName

data class PollAnswer(
    @SerializedName("step") val step: String,
    @SerializedName("stepAnswers") val stepAnswers: List<PollAnswerStep>
)
