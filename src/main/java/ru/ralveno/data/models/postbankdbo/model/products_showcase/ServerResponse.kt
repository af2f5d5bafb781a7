package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

/** The server's wrapper of a model: the model under "data". */
data class ServerResponse<T>(
    @SerializedName("data")
    val data: T?
)
