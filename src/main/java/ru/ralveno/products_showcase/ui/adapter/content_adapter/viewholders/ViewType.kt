/*
 * Sealed root of the view type markers, covariant in item type.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

internal sealed class ViewType<out T : Any>
