/*
 * Pairs each button constant with its lowercase string key.
 */
package ru.ralveno.applogger.newlogger.model

enum class Buttons(val key: String) {
    BACK("back"),
    CONTINUE("continue"),
    COMPLETE("complete")
}
