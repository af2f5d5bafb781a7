package ru.ralveno.data.models.timeline

import com.google.gson.annotations.SerializedName

/**
 * Enum class to present contract types
 */
enum class EventContractType(){
    @SerializedName("CARD_RESERVE")
    CARD_RESERVE,
    UNKNOWN
}
