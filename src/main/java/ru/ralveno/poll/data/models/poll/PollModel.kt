/*
 * Holds one poll as Gson reads it from JSON, each field bound to the key in its @SerializedName,
 * and lets it travel between Android components as a Parcelable. contactId is the only
 * non-nullable field.
 */
package ru.ralveno.poll.data.models.poll

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcel writing and reading are generated from the constructor properties, so a field added here
 * is carried through the Parcel with no extra code.
 */
@Parcelize
data class PollModel(

    @SerializedName("contactId")
    val contactId: String,

    @SerializedName("countSteps")
    val countSteps: Int?,

    @SerializedName("deleteNotificationStep")
    val deleteNotificationStep: Int?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("finishText")
    val finishText: String?,

    @SerializedName("finishTextLabel")
    val finishTextLabel: String?,

    @SerializedName("pollId")
    val pollId: String?,

    @SerializedName("pollQuestions")
    val pollQuestions: MutableList<PollQuestionModel>?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("title")
    val title: String?
): Parcelable
