package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/** ESIA status of the client (esia/getEsiaStatus); details is e.g. "ReadyToConnect". */
data class EsiaStatus(
    @SerializedName("details")
    val details: String?,
)
