/*
 * Declares the view-type contract that loyalty list items implement.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

interface ItemType {
    fun getViewType(): Int
}
