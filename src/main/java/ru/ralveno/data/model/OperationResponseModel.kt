/*
 * Carries an operation response's icon, comment and time as a Parcelable parsed by Gson, with
 * datestamp filled from the "timestamp" key.
 */
package ru.ralveno.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperationResponseModel(
    @SerializedName("imageName") val imageName: OperationResponseImageType?,
    @SerializedName("comment") val comment: String,
    @SerializedName("timestamp") val datestamp: String?
) : Parcelable
