/*
 * Lists application states, each read and written by Gson as its lowercase SerializedName string.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class ApplicationStatus {
    @SerializedName("notification")
    NOTIFICATION,

    @SerializedName("new")
    NEW,

    @SerializedName("continue")
    CONTINUE,

    @SerializedName("waiting")
    WAITING,

    @SerializedName("inprogress")
    IN_PROGRESS
}
