/*
 * Models the general profile section as a title, a list of widgets and an actions block, each
 * parsed by Gson and nullable.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An empty JSON widget array gives an empty list, while an absent widget key gives null.
 */
@Parcelize
data class General(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("widget")
    val widget: List<Widget>? = null,
    @SerializedName("actions")
    val actions: Actions? = null
) : Parcelable
