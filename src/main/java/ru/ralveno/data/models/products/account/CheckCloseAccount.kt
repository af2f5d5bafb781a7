/*
 * Holds a Gson-read boolean status and its message text, and can be passed through an Android
 * Parcel.
 */
package ru.ralveno.data.models.products.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckCloseAccount(
    @SerializedName("status")
    val status: Boolean,

    @SerializedName("message")
    val message: String
) : Parcelable
