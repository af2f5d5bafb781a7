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
    @SerializedName("state") val state: String? = null
) : BaseFundModel() {

    override val id: String
        get() = contractId

    override val imageName: String
        get() = "invest"
}
