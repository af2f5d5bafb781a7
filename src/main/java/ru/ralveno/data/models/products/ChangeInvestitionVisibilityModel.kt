package ru.ralveno.data.models.products

import com.google.gson.annotations.SerializedName

/**
 * Модель изменения видимости для ПИФ продуктов и БПИФ продуктов
 */
data class ChangeInvestitionVisibilityModel(
    @SerializedName("primaryId") val primaryId: String,  //Первичный id искомой позиции
    @SerializedName("secondaryIds") val secondaryIds: List<String>?,  // Вторичный id искомой позиции
    @SerializedName("hidden") val hidden: Boolean,  // Приведенная к противоположности текущему состоянию после действия пользователя
    @SerializedName("allProductsAction") val allProductsAction: Boolean
)
