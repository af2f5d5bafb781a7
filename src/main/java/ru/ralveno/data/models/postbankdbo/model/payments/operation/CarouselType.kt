/*
 * Single constant, ROUNDED, which Gson reads from the JSON string "rounded".
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

enum class CarouselType {
    @SerializedName("rounded")
    ROUNDED
}
