/*
 * Holds one action row: title, optional text and icon, and a tag.
 */
package ru.ralveno.ui.recyclerview.viewholders

import ru.ralveno.models.resource.ImageSource

data class ActionData(
    val title: String,
    val description: String?,
    val iconSource: ImageSource?,
    val tag: Any
)
