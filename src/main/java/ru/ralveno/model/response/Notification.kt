package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A notice of the self-employed service shown under a screen (e.g. after an activity change). */
@Parcelize
data class Notification(
    @SerializedName("label")
    val label: String? = null
) : Parcelable, Serializable
