/*
 * Wraps an image source as a recyclerview adapter item. Equality and hashing use only the source,
 * so list diffing treats two previews of the same source as identical. All instances share one
 * view type taken from AdapterType.nextId when the companion is initialized.
 */
package ru.ralveno.intro.presentation.ui.intros.models

import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.recyclerview.AdapterType

class IntroPreviewImageUiModel(val source: ImageSource) : AdapterType {

    override fun viewType(): Int = viewType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IntroPreviewImageUiModel) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode() = source.hashCode()

    override fun toString(): String {
        return "IntroPreviewImageUiModel(source=$source)"
    }

    companion object {
        val viewType = AdapterType.nextId()
    }
}
