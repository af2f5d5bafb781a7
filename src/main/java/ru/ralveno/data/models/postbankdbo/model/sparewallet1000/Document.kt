/*
 * Parcelable document entry with id, title and pdf strings mapped from the same-named JSON keys,
 * all defaulting to empty.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Document(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("pdf") val pdf: String = ""
) : Parcelable
