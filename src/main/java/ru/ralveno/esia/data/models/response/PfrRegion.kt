package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/** Pension fund region (esia/pfr/regions). */
data class PfrRegion(
    @SerializedName("pfrCode")
    val pfrCode: String,
    @SerializedName("pfrName")
    val pfrName: String,
)
