/*
 * Holds an optional title and its optional expanded text, with Gson field names, so it can be
 * passed as a Parcelable or a Serializable.
 */
package ru.ralveno.data.models.appwidgets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpandableTextViewItem(
    @SerializedName("title") val title: CharSequence?,
    @SerializedName("expandedText") val expandedText: CharSequence?
): Parcelable, Serializable
