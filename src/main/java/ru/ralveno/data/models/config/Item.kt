/*
 * Pairs a name with a service id from JSON; both are nullable, so missing fields can be
 * represented.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item (
    @SerializedName("name")
    val name: String?,
    @SerializedName("serviceId")
    val serviceId: String?
) : Parcelable, Serializable
