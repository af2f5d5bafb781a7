/*
 * Defines a fixed set of intro screen kinds as enum constants.
 */
package ru.ralveno.data.models.intro

enum class IntroScreenType {
    INTRO_LIST,
    CHANGE_INTRO_WELCOME,
}
