package ru.ralveno.utils

/** Интерфейс для определения события
 * Для удобства использования свойства лучше всего задавать через enum class
 */
interface MetricEvent {
    /** Имя события */
    val eventName: String
}
