/*
 * Groups the profile's documents section under one title, with separate client and bank document
 * blocks parsed from matching JSON keys.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Documents(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("clientDocuments")
    val clientDocuments: ClientDocuments? = null,
    @SerializedName("bankDocuments")
    val bankDocuments: BankDocuments? = null
) : Parcelable
