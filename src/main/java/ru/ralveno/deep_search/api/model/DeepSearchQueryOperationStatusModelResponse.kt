/*
 * Status part of an operation response, with id and description read from same-named JSON keys.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchQueryOperationStatusModelResponse(
    @SerializedName("description") val description: String,
    @SerializedName("id") val id: String
) : Parcelable
