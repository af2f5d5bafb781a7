/*
 * Wraps the list read from the JSON key suggestions, each entry parsed as a Suggestion.
 */
package ru.ralveno.data.models.postbankdbo.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionsResponse(
    @SerializedName("suggestions")
    val suggestions: List<Suggestion>
) : Serializable, Parcelable
