/*
 * Ordered title, both parcelable and Java-serializable; both fields are nullable, so a JSON object
 * missing either key still parses.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Title(
    @SerializedName("order")
    val order: Int?,

    @SerializedName("title")
    val title: String?
) : Parcelable, Serializable {

}
