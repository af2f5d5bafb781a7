/*
 * Names a printed document and its path, read from JSON and parcelable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrintedDoc(
    @SerializedName("name")
    val name: String,
    @SerializedName("path")
    val path: String
): Parcelable
