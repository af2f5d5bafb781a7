package ru.ralveno.subscriptions.presentation.base.recycler.viewholders

import androidx.annotation.ColorInt

/**
 * Настройки для пустой вьюшки
 */
data class EmptyHolderSettings(
    var height: Float = 0f,
    var marginTop: Float = 0f,
    var marginBottom: Float = 0f,
    var marginStart: Float = 0f,
    var marginEnd: Float = 0f,
    @ColorInt
    var backgroundColor: Int = 0
)
