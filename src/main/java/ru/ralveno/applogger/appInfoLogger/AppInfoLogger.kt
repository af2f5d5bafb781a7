package ru.ralveno.applogger.appInfoLogger

/** Written from its callers (the products screens): sends the app list when the bank asks for it. */
interface AppInfoLogger {
    fun logAppInfo()
}
