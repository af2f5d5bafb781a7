package ru.ralveno.data.models.investments

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A strategy contract with the partner asset manager, as listed in the dashboard's investments. */
@Parcelize
data class AlfaCapitalInvestContract(
    @SerializedName("id") private val contractId: String = "",
    @SerializedName("strategyName") val strategyName: String? = null,
    @SerializedName("totalAmount") val totalAmount: Double? = null,
    @SerializedName("totalYield") val totalYield: Double? = null,
    @SerializedName("reportDate") val reportDate: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("depositValue") val depositValue: Double? = null,
    @SerializedName("assetsValue") val assetsValue: Double? = null,
    @SerializedName("allTimeGain") val allTimeGain: Double? = null,
    @SerializedName("periodicalDepositLimit") val periodicalDepositLimit: Double? = null,
    @SerializedName("contractNumber") val contractNumber: String? = null,
    @SerializedName("expectedYield") val expectedYield: Double? = null,
    @SerializedName("minAmount") val minAmount: Double? = null,
    @SerializedName("feeTransfer") val feeTransfer: Double? = null,
    @SerializedName("feeManagement") val feeManagement: Double? = null
) : BaseFundModel() {

    override val id: String
        get() = contractId

    override val imageName: String
        get() = "invest"
}
