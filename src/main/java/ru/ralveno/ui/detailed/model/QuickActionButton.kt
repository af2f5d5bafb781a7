package ru.ralveno.ui.detailed.model

import androidx.annotation.DrawableRes

/**
 * Данные для отображения quick action кнопки
 */
data class QuickActionButton(
    @DrawableRes val icon: Int,
    val text: String,
    val actionType: ActionType,
    val position: Int
)
