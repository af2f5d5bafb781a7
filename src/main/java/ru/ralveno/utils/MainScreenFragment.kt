/*
 * Declares a single no-argument refresh() callback that implementers must provide.
 */
package ru.ralveno.utils

interface MainScreenFragment {
    fun refresh()
}
