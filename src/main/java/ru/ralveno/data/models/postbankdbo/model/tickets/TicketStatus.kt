/*
 * Gson reads and writes each constant below as its quoted numeric code, "1" through "5", rather
 * than as the constant name.
 */
package ru.ralveno.data.models.postbankdbo.model.tickets

import com.google.gson.annotations.SerializedName

/**
 * "Статус - 1 - Принят,2 - Оплачен,
 * 3 - в обработке,4-Исполнен,5-Отменен"
 */
enum class TicketStatus {
    @SerializedName("1")
    ACCEPTED,

    @SerializedName("2")
    PAID,

    @SerializedName("3")
    IN_PROCESSING,

    @SerializedName("4")
    EXECUTED,

    @SerializedName("5")
    CANCELED
}
