/*
 * Holds the icon key, header and paragraphs of a result screen as Gson reads them from JSON, and
 * can travel in a Parcel or through Java serialization.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultScreenConfiguration(
    @SerializedName("icon")
    private val rawIcon: String?,
    @SerializedName("header")
    val header: String?,
    @SerializedName("paragraphList")
    val paragraphList: ArrayList<Paragraph>?
) : Parcelable, Serializable {

    /**
     * Computed on each read from rawIcon; it has no backing field, so it is never written out.
     */
    val iconType: IconType
        get() = IconType.fromKey(rawIcon)
}
