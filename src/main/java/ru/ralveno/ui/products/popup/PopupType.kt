/*
 * Popup kinds; PopupQueueDivided checks them in this declared order.
 */
package ru.ralveno.ui.products.popup

enum class PopupType {
    IMPORTANT,
    PUSH,
    STORY,
    TUTORIAL,
    TOKENIZE,
}
