/*
 * Partial-update data tagged with the key of the item it targets.
 */
package ru.ralveno.ui.recyclerview

interface DiffUtilsPayload {

    fun getKey(): Any
}
