/*
 * An immutable merchant id and name pair, read from JSON by Gson and parcelable.
 */
package ru.ralveno.subscriptions.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionMerchant(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable
