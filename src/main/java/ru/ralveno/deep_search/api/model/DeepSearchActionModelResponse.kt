/*
 * Holds the action attached to a search or config item: a ReferenceType plus named parameters,
 * both null when absent, and parcelable for Android bundles.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

@Parcelize
data class DeepSearchActionModelResponse(
    @SerializedName("parameters") val parameters: List<DeepSearchActionParameterModelResponse>? = null,
    @SerializedName("type") val type: ReferenceType? = null
) : Parcelable
