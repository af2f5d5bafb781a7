/*
 * Pairs a conditions link url with its display name.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable and Serializable let it pass through Bundles.
 */
@Parcelize
data class Conditions(
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String
): Parcelable, Serializable
