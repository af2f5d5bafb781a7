/*
 * Kinds of intro media; VIDEO and LOTTIE count as animated, PICTURE does not.
 */
package ru.ralveno.intro.domain.models

enum class IntroMediaType {
    VIDEO, PICTURE, LOTTIE;

    fun isAnimation(): Boolean {
        return this != PICTURE
    }
}
