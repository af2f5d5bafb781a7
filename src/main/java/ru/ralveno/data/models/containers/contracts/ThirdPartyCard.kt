/*
 * Holds one card's uid, masked number, type, alias, optional expiry, brand, bank and currency,
 * plus disabled and hidden flags, as a mutable parcelized model with data-class equality.
 */
package ru.ralveno.data.models.containers.contracts

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ThirdPartyCard(
        var cardUid: String,
        var maskedPan: String,
        var expDate: String?,
        var brandName: String?,
        var cardType: String,
        var cardAlias: String,
        var bankName: String?,
        var bankImageName: String?,
        var currency: String?,
        var disabled: Boolean,
        var hidden: Boolean
) : BaseModel()
