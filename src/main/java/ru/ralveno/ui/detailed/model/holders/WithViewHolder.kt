/*
 * Each implementation supplies the integer view type that an item reports.
 */
package ru.ralveno.ui.detailed.model.holders

interface WithViewHolder {
    fun viewType(): Int
}
