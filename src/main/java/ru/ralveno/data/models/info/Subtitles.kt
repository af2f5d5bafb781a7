/*
 * One subtitle entry of an info block, with its order kept as a string. Like its parent, it is
 * Parcelable and Serializable.
 */
package ru.ralveno.data.models.info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subtitles(
    @SerializedName("order")
    val order: String,
    @SerializedName("subtitle")
    val subtitle: String,
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }
}
