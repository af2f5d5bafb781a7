/*
 * Names the two send modes, TEXT and AUDIO.
 */
package ru.ralveno.ui.widget.chat

enum class SendMode {
    TEXT, AUDIO
}
