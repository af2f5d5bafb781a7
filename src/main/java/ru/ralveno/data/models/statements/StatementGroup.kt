/*
 * Describes one statement group from JSON by its code, display name and sort order, and can be
 * passed through a Parcel or Java serialization.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatementGroup(
    @SerializedName("groupCode")
    val groupCode: String,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("order")
    val order: Int
) : Parcelable, Serializable
