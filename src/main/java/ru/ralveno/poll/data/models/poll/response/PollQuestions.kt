/*
 * Gson model of the v2 poll response, mapping each JSON key to the property of the same name; only
 * description may be null.
 */
package ru.ralveno.poll.data.models.poll.response

import com.google.gson.annotations.SerializedName

data class PollQuestions(
    @SerializedName("pollId")
    val pollId: String,
    @SerializedName("contactId")
    val contactId: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("finishText")
    val finishText: String,
    @SerializedName("finishTextLabel")
    val finishTextLabel: String,
    @SerializedName("pollQuestions")
    val pollQuestions: List<PollQuestion>
)
