package ru.ralveno.applogger.appInfoLogger

/** Sends the app list when the bank asks for it (used by the products screens). */
interface AppInfoLogger {
    fun logAppInfo()
}
