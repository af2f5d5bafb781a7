/*
 * Wraps the list of service entries and an optional message; with every parameter defaulted, an
 * absent list stays empty rather than null.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalServices(
    @SerializedName("personalServices")
    val personalServices: List<PersonalService> = emptyList(),
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
) : Parcelable
