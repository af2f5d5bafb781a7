package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A notice of the self-employed service (client info, a change of activity): the text shown is its label.
 */
@Parcelize
data class Notification(
    @SerializedName("label") val label: String? = null
) : Parcelable, Serializable
