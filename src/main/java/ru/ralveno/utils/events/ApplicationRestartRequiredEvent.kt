package ru.ralveno.utils.events

/**
 * Событие об обязательном перезапуске приложения.
 */
class ApplicationRestartRequiredEvent : BaseTimestampEvent()
