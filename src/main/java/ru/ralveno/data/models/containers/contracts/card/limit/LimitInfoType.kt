/*
 * Lists the limit kinds: Gson reads and writes each constant by its SerializedName string, and
 * typeName repeats that same string for code outside Gson.
 */
package ru.ralveno.data.models.containers.contracts.card.limit

import com.google.gson.annotations.SerializedName

enum class LimitInfoType(val typeName: String) {
    
    @SerializedName("daily")
    DAILY("daily"),
    
    @SerializedName("monthly")
    MONTHLY("monthly"),
    
    @SerializedName("single")
    SINGLE("single"),
    
    @SerializedName("withoutCommission")
    WITHOUT_COMMISSION("withoutCommission"),
}
