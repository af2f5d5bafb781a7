/*
 * These are the row kinds of the product picker, and their ordinals serve as adapter view types.
 */
package ru.ralveno.ui.appwidgets.products.config.adapter

enum class WidgetPreviewItemType {
    GROUP,
    CONTRACT,
    CARD
}
