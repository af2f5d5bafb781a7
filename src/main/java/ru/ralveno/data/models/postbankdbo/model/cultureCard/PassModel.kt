/*
 * Gson-mapped pass data: a non-null UserInfo plus an optional photo string and QR code string; it
 * is not Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

import com.google.gson.annotations.SerializedName

data class PassModel(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("userPhoto")
    val userPhoto: String?,
    @SerializedName("qrCode")
    val qrCode: String?
)
