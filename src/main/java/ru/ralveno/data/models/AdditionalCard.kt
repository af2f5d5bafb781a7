/*
 * Card entry that Gson fills from JSON keys of the same names, and that can be passed through
 * Android Parcels or Java serialization.
 */
package ru.ralveno.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so each property type must be one the plugin can write to a
 * Parcel.
 */
@Parcelize
data class AdditionalCard(
    @SerializedName("cardCatalogueKeyId")
    val cardCatalogueKeyId: AvailableCardCatalogueKeyIds,
    @SerializedName("defaultPaymentSystem")
    val defaultPaymentSystem: PaymentSystem,
    @SerializedName("issued")
    val issued: Boolean
) : Parcelable, Serializable
