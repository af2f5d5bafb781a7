/*
 * Carries a titled list of bank document items for the profile config, both fields nullable and
 * Parcelable.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankDocuments(
        @SerializedName("title") val title: String? = null,
        @SerializedName("items") val items: List<Item>? = null
) : Parcelable
