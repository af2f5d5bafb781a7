package ru.ralveno.ezp.presentation.detail.models

import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.recyclerview.AdapterType

/** Rows of the EZP detail list (mapper, view holders). */
sealed class EzpUiItem : AdapterType {

    data class Parameter(
        val title: CharSequence,
        val value: CharSequence,
        val expandable: Boolean,
        val isSelectableValue: Boolean = false
    ) : EzpUiItem() {
        override fun viewType() = viewType

        companion object {
            val viewType = AdapterType.nextId()
        }
    }

    data class Text(val text: CharSequence, val style: Int) : EzpUiItem() {
        override fun viewType() = viewType

        companion object {
            val viewType = AdapterType.nextId()
        }
    }

    data class VerticalSpace(val height: Int) : EzpUiItem() {
        override fun viewType() = viewType

        companion object {
            val viewType = AdapterType.nextId()
        }
    }

    data class Document(
        val title: CharSequence,
        val url: String,
        val iconSource: ImageSource
    ) : EzpUiItem() {
        override fun viewType() = documentViewType

        companion object {
            val documentViewType = AdapterType.nextId()
        }
    }
}
