/*
 * Lists the two highlight shapes, rectangular and circular.
 */
package ru.ralveno.ui.tutorial

enum class HighlightMode {
    RECTANGLE,
    CIRCLE
}
