/*
 * Mutable parcelable record of one service in a loan order application; every field except
 * totalCount may be null.
 */
package ru.ralveno.data.models.loan.dbo.loan.order.application

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ServiceModel(
    var type: String?,
    var title: String?,
    var totalCount: Int,
    var ruleDescription: String?
) : BaseModel()
