/*
 * Holds one marketing event whose fields Gson maps to JSON names equal to the property names.
 */
package ru.ralveno.data.models.postbankdbo.model.marketingevents

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * eventType is a plain String, not EventType; EventType.toString gives matching keys such as
 * "process".
 */
data class MarketingEvent(
    @SerializedName(value = "eventType")
    val eventType: String,

    @SerializedName(value = "eventSubType")
    val eventSubType: String,

    @SerializedName(value = "parameters")
    val parameters: ArrayList<Parameters>,

    @SerializedName(value = "screenSize")
    val screenSize: String,

    @SerializedName(value = "date")
    val date: String
)
