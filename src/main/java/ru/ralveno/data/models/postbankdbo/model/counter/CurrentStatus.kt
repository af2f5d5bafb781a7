/*
 * Pairs a status id with its text; Gson fills both from the annotated keys, and @Parcelize
 * generates the Parcelable code.
 */
package ru.ralveno.data.models.postbankdbo.model.counter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentStatus(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String
) : Parcelable
