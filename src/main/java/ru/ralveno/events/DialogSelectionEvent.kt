/*
 * Holds an id and an index; not a data class, so equality is by reference.
 */
package ru.ralveno.events

class DialogSelectionEvent(val id: Int, val index: Int)
