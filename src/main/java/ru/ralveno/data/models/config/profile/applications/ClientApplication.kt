/*
 * One client application as read by Gson: an id, type and status enums, dates kept as raw strings,
 * and a status message.
 */
package ru.ralveno.data.models.config.profile.applications

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the key in its SerializedName string, so the Kotlin names may change
 * but those strings must match the JSON.
 */
data class ClientApplication(
    @SerializedName("applicationId")
    val applicationId: String,
    @SerializedName("type")
    val type: ClientApplicationType,
    @SerializedName("createDate")
    val createDate: String,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("status")
    val status: ClientApplicationStatus,
    @SerializedName("statusMassage")
    val statusMassage: String
)
