/*
 * Holds one named action parameter; name is declared non-null, but value may be null.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchActionParameterModelResponse(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String?
) : Parcelable
