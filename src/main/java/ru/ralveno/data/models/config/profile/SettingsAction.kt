/*
 * Parcelable model that Gson fills from the "title" and "items" keys; either may be null.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsAction(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val items: List<Item>? = null
) : Parcelable
