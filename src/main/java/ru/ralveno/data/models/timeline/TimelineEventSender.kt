/*
 * Parcelable model for a sender: an inn and a name, both defaulting to empty strings.
 */
package ru.ralveno.data.models.timeline

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TimelineEventSender(
        val inn: String = "",
        val name: String = ""
) : BaseModel()
