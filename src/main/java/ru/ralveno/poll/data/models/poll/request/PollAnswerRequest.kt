/*
 * Top-level Gson request body tying a contact and poll to answers grouped per step.
 */
package ru.ralveno.poll.data.models.poll.request

import com.google.gson.annotations.SerializedName

data class PollAnswerRequest(
    @SerializedName("contactId") val contactId: String,
    @SerializedName("pollId") val pollId: String,
    @SerializedName("answers") val answers: List<PollAnswer>
)
