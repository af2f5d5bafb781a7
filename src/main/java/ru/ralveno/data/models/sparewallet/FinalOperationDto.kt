/*
 * Carries the outcome of a finished operation. Gson reads it from JSON using the keys in
 * SerializedName, and it moves between Android components as a Parcelable. Only operationId,
 * isError and accountKey are non-null; every other field may be absent.
 */
package ru.ralveno.data.models.sparewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.AccountKey

/**
 * Parcelize builds the parcel code from the constructor properties, so adding, removing or
 * reordering fields changes the parcel format.
 */
@Parcelize
data class FinalOperationDto(
    @SerializedName("stateDisplayName")
    val stateDisplayName: String?,
    @SerializedName("toImageName")
    val toImageName: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("amount")
    val amount: MoneyModel?,
    @SerializedName("fee")
    val fee: MoneyModel?,
    @SerializedName("fromImageName")
    val fromImageName: String?,
    @SerializedName("paymentToolDisplayName")
    val paymentToolDisplayName: String?,
    @SerializedName("paymentToolAmountBefore")
    val paymentToolAmountBefore: MoneyModel?,
    @SerializedName("paymentToolAmountAfter")
    val paymentToolAmountAfter: MoneyModel?,
    @SerializedName("contractFrom")
    val contractFrom: String?,
    @SerializedName("contractTo")
    val contractTo: String?,
    @SerializedName("operationId")
    val operationId: String,
    @SerializedName("isError")
    val isError: Boolean,
    @SerializedName("accountKey")
    val accountKey: AccountKey
) : Parcelable
