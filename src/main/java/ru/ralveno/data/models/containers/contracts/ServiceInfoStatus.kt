/*
 * Lists service states, read by Gson from lowercase JSON strings.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class ServiceInfoStatus {

    @SerializedName("active")
    ACTIVE,

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("unavailable")
    UNAVAILABLE,

    /**
     * Gson maps it only from its bare constant name.
     */
    UNKNOWN
}
