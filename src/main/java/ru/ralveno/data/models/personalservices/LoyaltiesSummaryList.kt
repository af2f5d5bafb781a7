/*
 * Holds one parcelable loyalty summary record; every field is nullable, so callers must handle any
 * value being absent.
 */
package ru.ralveno.data.models.personalservices

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LoyaltiesSummaryList (
    val agreeId: String?,
    val bonusSum: Double?,
    val `final`: Boolean?,
    val loyaltyCode: String?,
    val payDate: String?
) : BaseModel()
