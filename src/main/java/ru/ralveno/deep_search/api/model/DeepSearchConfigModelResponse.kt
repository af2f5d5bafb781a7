/*
 * Wraps the frequent endpoint's item list; the empty-list default applies when the field is
 * missing.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchConfigModelResponse(
    @SerializedName("frequentSettings") val frequentSettings: List<DeepSearchItemModelResponse> = emptyList()
) : Parcelable
