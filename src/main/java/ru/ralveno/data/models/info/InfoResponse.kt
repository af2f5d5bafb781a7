/*
 * One info block with an icon label, colors, a title and subtitle entries. Each field is mapped
 * from the JSON name given by SerializedName.
 */
package ru.ralveno.data.models.info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoResponse(
    @SerializedName("iconLabel")
    val iconLabel: String,
    @SerializedName("iconColor")
    val iconColor: String,
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitles")
    val subtitles: List<Subtitles>,
) : Parcelable, Serializable {

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
