/*
 * A data model read from JSON through the keys order, title, description and icon; icon is held as
 * a String, with no loading or checking here.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Implements both Parcelable and Serializable, like BenefitsFromCore, but carries an icon instead
 * of an id.
 */
@Parcelize
data class BenefitsFromRate(
    @SerializedName("order")
    val order: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String
) : Parcelable, Serializable
