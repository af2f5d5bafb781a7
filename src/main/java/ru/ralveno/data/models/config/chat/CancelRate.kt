/*
 * Parcelable holder of a title string and a subtitle string.
 */
package ru.ralveno.data.models.config.chat

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CancelRate(
    val title: String,
    val subtitle: String,
) : BaseModel()
