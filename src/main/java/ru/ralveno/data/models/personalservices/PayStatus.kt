/*
 * Gson-mapped record that can be passed in a Parcel, holding a loyalty card status with client
 * device and wallet provider values.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * All three fields stay raw nullable strings.
 */
@Parcelize
data class PayStatus(
    @SerializedName("loyaltyCardStatus") val loyaltyCardStatus: String?,
    @SerializedName("clientDeviceId") val clientDeviceId: String?,
    @SerializedName("clientWalletProvider") val clientWalletProvider: String?,
) : BaseModel()
