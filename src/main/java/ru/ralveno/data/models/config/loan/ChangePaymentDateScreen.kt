/*
 * Holds configuration for a flow that changes a loan payment date. It is filled by Gson from JSON
 * and can be passed between Android components as a Parcelable. Most fields are text: titles,
 * descriptions and labels for the steps, the commission, and the success and error screens. Two
 * integers, startNumber and endNumber, come from the same JSON.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties. Each SerializedName key is the
 * same as its property name, so a property can be renamed in Kotlin only if its key stays the
 * same, or it will no longer match the JSON.
 */
@Parcelize
data class ChangePaymentDateScreen(
    @SerializedName("titleMb") val titleMb: String,
    @SerializedName("descriptionMb") val descriptionMb: String,
    @SerializedName("descriptionStep2Mb") val descriptionStep2Mb: String,
    @SerializedName("paymentDueDateLabelMb") val paymentDueDateLabelMb: String,
    @SerializedName("paymentDueDateNewLabelMb") val paymentDueDateNewLabelMb: String,
    @SerializedName("paymentDueDateNewDescriptionMb") val paymentDueDateNewDescriptionMb: String,
    @SerializedName("paymentDueAmountLabelMb") val paymentDueAmountLabelMb: String,
    @SerializedName("commissionLabelMb") val commissionLabelMb: String,
    @SerializedName("planCloseDateNewLabelMb") val planCloseDateNewLabelMb: String,
    @SerializedName("commissionTitleMb") val commissionTitleMb: String,
    @SerializedName("commissionDescriptionMb") val commissionDescriptionMb: String,
    @SerializedName("successFinalScreenTitleMb") val successFinalScreenTitleMb: String,
    @SerializedName("errorFinalScreenTitleMb") val errorFinalScreenTitleMb: String,
    @SerializedName("errorFinalScreenDescriptionMb") val errorFinalScreenDescriptionMb: String,
    @SerializedName("paymentDueDateNewStep2LabelMb") val paymentDueDateNewStep2LabelMb: String,
    @SerializedName("errorScreenTitleMb") val errorScreenTitleMb: String,
    @SerializedName("errorScreenDescriptionMb") val errorScreenDescriptionMb: String,
    @SerializedName("startNumber") val startNumber: Int,
    @SerializedName("endNumber") val endNumber: Int,
) : Parcelable
