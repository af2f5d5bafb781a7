/*
 * Two rating outcomes, each paired with its lowercase string form in state.
 */
package ru.ralveno.data.models

enum class RateState(val state: String) {
    CLOSED("closed"),
    RATED("rated")
}
