/*
 * Wraps a ChatTagsModel so chat lists can diff it as one item.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.ui.chat.adapter.item.Diffable

data class TagsMessage(val model: ChatTagsModel) : Diffable<String> {

    /**
     * Prefix plus the model's hash code, fixed once when the item is built.
     */
    override val diffId: String = "TAGS_MESSAGE" + model.hashCode()

    override fun areContentsTheSame(o: Any): Boolean = equals(o)
}
