/*
 * Gson-serialized poll submission body, also Parcelable so it can pass between Android components.
 */
package ru.ralveno.poll.data.models.poll

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each answers entry holds a list, allowing several string values per key.
 */
@Parcelize
data class PollAnswerBody(
        @SerializedName("answers")
        val answers: Map<String, List<String>>,
        @SerializedName("contactId")
        val contactId: String,
        @SerializedName("pollId")
        val pollId: String,
        @SerializedName("step")
        val step: Int
) : Parcelable
