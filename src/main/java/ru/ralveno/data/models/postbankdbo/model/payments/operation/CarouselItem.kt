package ru.ralveno.data.models.postbankdbo.model.payments.operation

/**
 * @property icon - Идентификатор иконки
 * @property color - Цвет фона иконки
 */
data class CarouselItem(
    val icon: String,
    val color: String
)
