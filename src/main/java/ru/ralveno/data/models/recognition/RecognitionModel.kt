/*
 * Parcelable pair of kind and value strings, mapped by Gson to the JSON fields "kind" and "value".
 */
package ru.ralveno.data.models.recognition

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RecognitionModel(
    @SerializedName("kind")
    val kind : String,
    @SerializedName("value")
    val value: String
) : Parcelable
