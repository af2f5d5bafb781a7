/*
 * Benefit label with an identifier and a sort order, read from JSON.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * order is a primitive Int, so a missing JSON value leaves it 0, not null.
 */
@Parcelize
data class Benefits(
    @SerializedName("id") val id: String,
    @SerializedName("order") val order: Int,
    @SerializedName("label") val label: String
): Parcelable, Serializable {}
