/*
 * Holds a set of optional text strings read from JSON config by Gson: a title and description,
 * labels for a payment due date, due amount, commission and plan close date, commission text, and
 * titles and descriptions for success and error screens. Parcelize makes the set Parcelable, so it
 * can be passed between Android screens in a Bundle.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is a nullable String, so callers must handle a missing value; the JSON keys come
 * from the SerializedName strings, so renaming a property alone keeps the mapping.
 */
@Parcelize
data class SkipPaymentScreen(
    @SerializedName("titleMb")
    val titleMb: String?,
    @SerializedName("descriptionMb")
    val descriptionMb: String?,
    @SerializedName("paymentDueDateLableMb")
    val paymentDueDateLableMb: String?,
    @SerializedName("paymentDueAmountLableMb")
    val paymentDueAmountLableMb: String?,
    @SerializedName("commissionLableMb")
    val commissionLableMb: String?,
    @SerializedName("planCloseDateLableMb")
    val planCloseDateLableMb: String?,
    @SerializedName("commissionTitleMb")
    val commissionTitleMb: String?,
    @SerializedName("commissionDescriptionMb")
    val commissionDescriptionMb: String?,
    @SerializedName("successFinalScreenTitleMb")
    val successFinalScreenTitleMb: String?,
    @SerializedName("errorFinalScreenTitleMb")
    val errorFinalScreenTitleMb: String?,
    @SerializedName("errorFinalScreenDescriptionMb")
    val errorFinalScreenDescriptionMb: String?,
    @SerializedName("errorScreenTitleMb")
    val errorScreenTitleMb: String?,
    @SerializedName("errorScreenDescriptionMb")
    val errorScreenDescriptionMb: String?
) : Parcelable
