/*
 * Groups a required header with an optional list of IZPStep items, read by Gson.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The steps list is null when its key is missing.
 */
@Parcelize
data class MiddleInfoBlock(
    @SerializedName("header")
    val header: String,
    @SerializedName("steps")
    val steps: List<IZPStep>?
):Parcelable
