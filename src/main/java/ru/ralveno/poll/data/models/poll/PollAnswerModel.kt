/*
 * Wraps one nullable answer string from JSON field answer, Parcelable for passing between
 * components.
 */
package ru.ralveno.poll.data.models.poll

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PollAnswerModel(
        @SerializedName("answer")
        val answer: String?
) : Parcelable
