/*
 * Holds a requested change to one deposit agreement's prolongation flag, with a display name; it
 * can be passed as an Android Parcelable or mapped to JSON through Gson.
 */
package ru.ralveno.data.models.deposit

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProlongationChange(
    @SerializedName("agreementId")
    val agreementId: String,
    @SerializedName("newValue")
    val newValue: Boolean,
    @SerializedName("productDisplayName")
    val productDisplayName: String,
) : Parcelable
