package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

/**
 * The server's wrapper around one model (SafeAccountPMResponse).
 */
data class ServerResponse<T>(
    @SerializedName("data")
    val data: T?
)
