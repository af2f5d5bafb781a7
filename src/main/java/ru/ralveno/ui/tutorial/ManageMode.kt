/*
 * Selects whether a tutorial page moves on by dots or by a labelled button.
 */
package ru.ralveno.ui.tutorial

enum class ManageMode {
    BUTTON, DOTS
}
