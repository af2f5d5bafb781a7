/*
 * Wraps a suggested text as a diffable chat item.
 */
package ru.ralveno.data.models

import ru.ralveno.ui.chat.adapter.item.Diffable

data class PredictMessage(
        val text: String
) : Diffable<String> {
    /**
     * Equal texts give equal ids, so those items match.
     */
    override val diffId = "PREDICTMESSAGE" + text

    override fun areContentsTheSame(o: Any): Boolean {
        return this == o
    }
}
