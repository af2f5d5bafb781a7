/*
 * Describes the fees for one card configuration, with its card type, payment system, design and
 * product type. Only the base commission is required. The monthly, annual, own-design, delivery
 * and individual-design amounts are nullable whole numbers, and the conditions are free text.
 */
package ru.ralveno.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes

/**
 * Parcelize generates the Parcelable code, and Serializable gives a second way to put it into a
 * Bundle. The JSON key cardOrderVBProductType is read into productType.
 */
@Parcelize
data class CommissionInfo(
    @SerializedName("cardType")
    val cardType: CardTypes?,

    @SerializedName("paySystem")
    val paySystem: PaySystemTypes?,

    @SerializedName("designType")
    val designType: DesignTypes?,

    @SerializedName("cardOrderVBProductType")
    val productType: String?,

    @SerializedName("commission")
    val commission: Int,

    @SerializedName("monthlyCommission")
    val monthlyCommission: Int?,

    @SerializedName("annualCommission")
    val annualCommission: Int?,

    @SerializedName("commissionConditions")
    val commissionConditions: String?,

    @SerializedName("ownDesignCommission")
    val ownDesignCommission: Int?,

    @SerializedName("deliveryCommission")
    val deliveryCommission: Int?,

    @SerializedName("commissionIndDesign")
    val commissionIndDesign: Int?

) : Parcelable, Serializable {}
