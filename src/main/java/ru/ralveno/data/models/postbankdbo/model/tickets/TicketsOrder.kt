package ru.ralveno.data.models.postbankdbo.model.tickets

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Data модель для сущности билетов
 *
 * @property order список с билетами
 * @property filters список для фильтрации
 */
@Parcelize
data class TicketsOrder(
    @SerializedName("order")
    val order: List<MyTicketOrderModel>,

    @SerializedName("label1")
    val label1: String,

    @SerializedName("label2")
    val label2: String,

    @SerializedName("filters")
    val filters: List<Filter>
) : Parcelable, Serializable
