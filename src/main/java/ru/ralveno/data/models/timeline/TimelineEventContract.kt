/*
 * Parcelable event contract with display name, type and id; @Parcelize generates its parcel code.
 */
package ru.ralveno.data.models.timeline

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TimelineEventContract(val displayName: String?, val type: EventContractType, val id: String?) : BaseModel()
