/*
 * Order card service entry that Gson maps from JSON by its SerializedName keys, and that can be
 * passed as Parcelable or Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Only commission is declared non-null; every other field may be null.
 */
@Parcelize
data class OrderCardService(
    @SerializedName("order")
    val order: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("shortDescription")
    val shortDescription: String?,
    @SerializedName("commission")
    val commission: Double,
): Parcelable, Serializable
