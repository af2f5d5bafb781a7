/*
 * Holds one service entry read by Gson and passed as a Parcelable; every parameter has a default,
 * so Kotlin emits a no-argument constructor.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because of that constructor, missing keys keep their defaults: type UNKNOWN, empty labels and
 * weight 1.
 */
@Parcelize
data class PersonalService(
    @SerializedName("type")
    val type: PersonalServiceType = PersonalServiceType.UNKNOWN,
    @SerializedName("mainLabel")
    val mainLabel: String = "",
    @SerializedName("subLabel")
    val subLabel: String = "",
    @SerializedName("weight")
    val weight: Int = 1,
) : Parcelable
