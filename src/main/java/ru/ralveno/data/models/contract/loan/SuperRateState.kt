/*
 * Super-rate states; Gson maps the JSON string conditionsCompleted to CONDITIONS_COMPLETED.
 */
package ru.ralveno.data.models.contract.loan

import com.google.gson.annotations.SerializedName

enum class SuperRateState {
    @SerializedName("conditionsCompleted")
    CONDITIONS_COMPLETED
}
