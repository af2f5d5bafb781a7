/*
 * Parcelable, Gson-mapped summary of two amounts plus a general text field, all mutable.
 */
package ru.ralveno.subscriptions.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AboutSubscriptionsModel(
    @SerializedName("periodAmount")
    var periodAmount: Long,
    @SerializedName("totalAmount")
    var totalAmount: Long,
    @SerializedName("general")
    var general: String
) : Parcelable
