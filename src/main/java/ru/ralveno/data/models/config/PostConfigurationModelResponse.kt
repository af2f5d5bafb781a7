/*
 * Wraps the configuration under the JSON key "factura" and is not itself Parcelable.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

data class PostConfigurationModelResponse(
    @SerializedName("factura")
    val factura: PostConfigurationModel
)
