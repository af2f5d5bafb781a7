/*
 * Bundles fund, federal bond and contract holdings into one model that Gson fills from JSON.
 */
package ru.ralveno.data.models.investments

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Fund and bond lists default to empty, but contracts default to null and need a null check.
 */
@Parcelize
data class Investments(
    @SerializedName("mutualFunds")
    val mutualFunds: List<MutualFunds> = ArrayList(),
    @SerializedName("federalBonds")
    val federalBonds: List<OfznPortfolio> = ArrayList(),
    @SerializedName("alfaCapitalInvestContracts")
    val alfaCapitalInvestContracts: List<AlfaCapitalInvestContract>? = null
) : Parcelable, Serializable {
}
