package ru.ralveno.ui.widget.chat

/**
 * Alignment of a text layout's lines (see resolveLayoutAlignment).
 */
enum class ExplicitLayoutAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED
}
