/*
 * Account status values, each bound by Gson to a JSON string of the same name.
 */
package ru.ralveno.data.models.investments

import com.google.gson.annotations.SerializedName

enum class BrokerFundState {
    @SerializedName("PENDING") PENDING,
    @SerializedName("OPENED") OPENED,
    @SerializedName("ERROR") ERROR,
    @SerializedName("UNKNOWN") UNKNOWN;
}
