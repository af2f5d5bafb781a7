package ru.ralveno.data.models.products

import com.google.gson.annotations.SerializedName

/**
 * Модель изменения видимости для всех продуктов кроме (ПИФ продуктов и БПИФ продуктов)
 */
data class ChangeProductVisibilityModel(
    @SerializedName("allProductsAction") val allProductsAction: Boolean,  // Если не ододим 1 единственный продукт, а все разом спрятали/показали
    @SerializedName("primaryId") val primaryId: String,  //Первичный id искомой позиции
    @SerializedName("hidden") val hidden: Boolean,  //Приведенная к противоположности текущему состоянию после действия пользователя
)
