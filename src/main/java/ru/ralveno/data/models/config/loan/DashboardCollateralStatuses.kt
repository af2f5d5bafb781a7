/*
 * Holds the colour, status and text for a collateral status block, along with its list of
 * statuses. Gson fills it from JSON by the serialized names, and @Parcelize lets it pass between
 * Android components.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.containers.contracts.AutoCashStatus

@Parcelize
data class DashboardCollateralStatuses(

    @SerializedName("mbColor")
    val mbColor: String,

    @SerializedName("mbStatus")
    val mbStatus: MBStatus,

    @SerializedName("mbText")
    val mbText: String,

    @SerializedName("statuses")
    val statuses: List<AutoCashStatus>,

    ) : Parcelable
