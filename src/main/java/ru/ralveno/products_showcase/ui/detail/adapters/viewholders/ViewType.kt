/*
 * Sealed base that tags detail row kinds such as DetailProduct and DetailPromo.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

sealed class ViewType<T>
