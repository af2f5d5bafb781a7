/*
 * @Parcelize generates the parcel code for this pair of a text and a URL.
 */
package ru.ralveno.data.models.postbankdbo.model.tickets

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TicketInfoModel(
    val text: String,
    val url: String
) : BaseModel()
