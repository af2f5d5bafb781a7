/*
 * Gson-mapped, Parcelable record pairing one input-words string with a list of output strings.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatVocabularyItem(
    @SerializedName("inputWords")
    val inputWords: String,
    @SerializedName("outputStrings")
    val outputStrings: List<String>
) : Parcelable
