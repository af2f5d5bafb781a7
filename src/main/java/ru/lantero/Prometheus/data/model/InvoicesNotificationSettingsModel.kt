/*
 * Holds three Gson-mapped on/off flags for invoice notification channels, each defaulting to
 * false.
 */
package ru.lantero.Prometheus.data.model

import com.google.gson.annotations.SerializedName

data class InvoicesNotificationSettingsModel(
    @SerializedName("push")
    val push: Boolean = false,

    @SerializedName("email")
    val email: Boolean = false,

    @SerializedName("story")
    val story: Boolean = false
)
