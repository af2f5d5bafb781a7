/*
 * Lists the icon kinds an operation response may carry. Gson binds each constant to a JSON string
 * identical to its own name.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

/**
 * Тип иконки
 */
enum class OperationResponseImageType {

    /**
     * Чек
     */
    @SerializedName(value = "CHECK")
    CHECK,

    @SerializedName(value = "ATTENTION")
    ATTENTION,

    @SerializedName(value = "EASYPAY")
    EASYPAY,

    @SerializedName(value = "REDUCEPAY")
    REDUCEPAY,

    @SerializedName(value = "CHANGEDATE")
    CHANGEDATE,

    @SerializedName(value = "SKIPPAY")
    SKIPPAY,

    @SerializedName(value = "EMPTY")
    EMPTY
}
