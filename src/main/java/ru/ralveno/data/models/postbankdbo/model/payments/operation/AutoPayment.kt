/*
 * Two flags, isAvailable and isOn, defaulting to false, so a no-argument instance has both off.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AutoPayment(
        var isAvailable: Boolean = false,
        var isOn: Boolean = false
) : BaseModel()
