/*
 * Statuses a client application can have, mapped by Gson from strings such as "inProcess" to
 * IN_PROCESS.
 */
package ru.ralveno.data.models.config.profile.applications

import com.google.gson.annotations.SerializedName

/**
 * Gson returns null for a status string not listed here.
 */
enum class ClientApplicationStatus {
    @SerializedName("inProcess")
    IN_PROCESS,
    @SerializedName("done")
    DONE,
    @SerializedName("requiredConfirmation")
    REQUIRED_CONFIRMATION,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("error")
    ERROR
}
