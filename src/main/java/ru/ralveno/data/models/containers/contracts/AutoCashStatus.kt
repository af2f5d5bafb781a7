/*
 * Lists collateral check states, which Gson maps from the camelCase string in each SerializedName.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class AutoCashStatus {
    @SerializedName("collateralWaiting")
    COLLATERAL_WAITING,

    @SerializedName("collateralCheck")
    COLLATERAL_CHECK,

    @SerializedName("collateralLostCheck")
    COLLATERAL_LOST_CHECK,

    @SerializedName("collateralAccept")
    COLLATERAL_ACCEPT,

    @SerializedName("collateralLostAccept")
    COLLATERAL_LOST_ACCEPT,

    @SerializedName("collateralLostDecline")
    COLLATERAL_LOST_DECLINE,

    @SerializedName("collateralExpired")
    COLLATERAL_EXPIRED,

    /**
     * UNKNOWN has no SerializedName, so Gson matches it only by the text "UNKNOWN"; other
     * unmatched strings become null.
     */
    UNKNOWN
}
