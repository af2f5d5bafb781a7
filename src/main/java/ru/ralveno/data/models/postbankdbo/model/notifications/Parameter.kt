package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A named parameter of a notification button or reference (e.g. "otp", the deep link url). */
@Parcelize
data class Parameter(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = ""
) : Parcelable
