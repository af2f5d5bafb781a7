/*
 * Describes certificate availability for one filter type. The count is kept as a string, and the
 * normal and error texts are separate. Every field may be null.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertificateAvailability(
    @SerializedName("type") val type: FilterType?,
    @SerializedName("count") val count: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("textError") val textError: String?
) : Parcelable, Serializable
