/*
 * Wraps an optional date so it can be diffed as a chat list item; a null date gets the id "null".
 */
package ru.ralveno.data.models

import java.util.Date
import ru.ralveno.ui.chat.adapter.item.Diffable

data class DateMessage(val date: Date?): Diffable<String> {
    override val diffId = date.toString()
    override fun areContentsTheSame(o: Any) = this == o
}
