/*
 * Holds card requisites read by Gson, with every field nullable; the JSON key fullName fills
 * cardHolderFullName.
 */
package ru.ralveno.data.models.containers.contracts.card

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class NewRequisitesModel(
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("expDate")
    val expDate: String?,
    @SerializedName("cvv")
    val cvv: String?,
    @SerializedName("fullName")
    val cardHolderFullName: String?,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
) : Parcelable
