/*
 * Gson-mapped dashboard insurance block whose defaults are an empty title and list and null
 * messages.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class DashboardInsuranceResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("emptyListLabel") val emptyListLabel: String? = null,
    @SerializedName("insuranceServiceList") val insuranceServiceList: List<InsuranceService> = listOf(),
    @SerializedName("inaccessibilityMessage") val inaccessibilityMessage: String? = null
)
