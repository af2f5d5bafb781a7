/*
 * Carries a deposit application draft parsed from JSON that can be passed as a Parcelable or
 * written by Java serialization.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDraftApplication(
    @SerializedName("name")
    val name: String,
    @SerializedName("applicationDisplayText")
    val applicationDisplayText: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("removable")
    val removable: Boolean,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("days")
    val days: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("productCode")
    val productCode: String
) : Serializable, Parcelable
