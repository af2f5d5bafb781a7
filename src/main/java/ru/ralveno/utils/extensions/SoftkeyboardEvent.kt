/*
 * Lists the two soft keyboard states, VISIBLE and HIDDEN.
 */
package ru.ralveno.utils.extensions

enum class SoftkeyboardEvent { VISIBLE, HIDDEN }
