/*
 * Gson maps "input", "output" and the camel-case "inputOutput" onto these three constants.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

enum class Direction {
    @SerializedName("input")
    INPUT,
    @SerializedName("output")
    OUTPUT,
    @SerializedName("inputOutput")
    INPUT_OUTPUT
}
