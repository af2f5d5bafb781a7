/*
 * Row kinds whose ordinals serve as the adapter's view-type ints.
 */
package ru.ralveno.presentation.ui.fundraise.detailed.adapter

internal enum class OrderRecyclerTypes {
    ORDER, PLACEHOLDER
}
