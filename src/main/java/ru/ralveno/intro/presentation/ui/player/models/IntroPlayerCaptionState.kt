/*
 * Holds the welcome text, an optional caption and whether to animate showing them.
 */
package ru.ralveno.intro.presentation.ui.player.models

data class IntroPlayerCaptionState(
    val welcomeText: CharSequence,
    val caption: CharSequence?,
    val isAnimatedShow: Boolean
)
