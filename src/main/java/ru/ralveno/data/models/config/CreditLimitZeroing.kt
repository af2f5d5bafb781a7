/*
 * Holds a single enabled flag, matched by field name in JSON.
 */
package ru.ralveno.data.models.config

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CreditLimitZeroing(
    val enabled: Boolean,
) : BaseModel()
