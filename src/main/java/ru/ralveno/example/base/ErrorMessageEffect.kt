package ru.ralveno.example.base

/**
 * One-off effect a widget view model emits when its load fails; carries the error's message.
 */
data class ErrorMessageEffect(val message: String?) : ViewState
