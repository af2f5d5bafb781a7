/*
 * Parcelable client contact made of a phone number and three name parts, each read by Gson from
 * the same-named key and defaulting to an empty string.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Contact(
    @SerializedName("phoneNumber") val phoneNumber: String = "",
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("secondName") val secondName: String = "",
    @SerializedName("lastName") val lastName: String = ""
) : Parcelable
