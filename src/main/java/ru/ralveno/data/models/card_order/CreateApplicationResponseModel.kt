/*
 * Holds the Gson-mapped result of creating a card application. It is Parcelable, so it can travel
 * in an Android Bundle or Intent.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a payload missing any key still maps. PrintedDoc and
 * ErrorScreenDescription must be types that Parcelize can write.
 */
@Parcelize
data class CreateApplicationResponseModel(
    @SerializedName("applicationId") val applicationId: String?,
    @SerializedName("reissueAvailable") val reissueAvailable: Boolean?,
    @SerializedName("deliveryCommission") val deliveryCommission: Int?,
    @SerializedName("forms") val forms: List<PrintedDoc>?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("errorScreenDescription") val errorScreenDescription: ErrorScreenDescription?
): Parcelable
