/*
 * Items expose an identity key and a contents check for diffing.
 */
package ru.ralveno.ui.chat.adapter.item

interface Diffable<T> {

    fun areContentsTheSame(other: Any): Boolean

    val diffId: T

}
