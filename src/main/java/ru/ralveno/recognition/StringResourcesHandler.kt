package ru.ralveno.recognition

/** Handler for string resources. */
interface StringResourcesHandler {
    /** Get localized string. */
    fun getString(stringId: Int, vararg formatArgs: Any?): String
}
