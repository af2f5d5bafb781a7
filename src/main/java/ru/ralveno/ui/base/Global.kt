/*
 * Keeps the last two strings pushed, moving the current one into previous on each push.
 */
package ru.ralveno.ui.base

object Global {
    private var previous = ""
    private var current = ""

    @JvmStatic
    fun pushValue(value: String) {
        previous = current
        current = value
    }
}
