package ru.ralveno.utils.events

/**
 * Событие.
 */
abstract class BaseTimestampEvent {
    /**
     * Системная отметка создания события.
     */
    val timestamp = System.currentTimeMillis()

    /**
     * Обновлено ли событие с момента, указанного в [previousTimestamp].
     *
     * @param previousTimestamp момент сравнения
     * @return [Boolean]
     */
    fun isNewerThan(previousTimestamp: Long) = timestamp > previousTimestamp
}
