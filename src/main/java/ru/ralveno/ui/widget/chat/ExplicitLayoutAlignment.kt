package ru.ralveno.ui.widget.chat

/**
 * Private, so this is visible only inside this file.
 */
private enum class ExplicitLayoutAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED
}
