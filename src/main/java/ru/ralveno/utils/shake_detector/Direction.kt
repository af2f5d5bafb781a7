/*
 * Dominant axis directions that a detected shake reports to listeners.
 */
package ru.ralveno.utils.shake_detector

enum class Direction {
    LEFT, RIGHT, UP, DOWN
}
