/*
 * Parcelable deposit request holding amounts, currency, term, rates, a master account and channel,
 * with several nullable identifiers.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class GetPrintedFormRequest(
    val amount: Int,
    val annualPayment: Int,
    val currency: String,
    val depositName: String,
    val faceEntityId: String?,
    val integrationId: String,
    val masterAccount: MasterAccount,
    val parentApplicationId: String?,
    val pos: String?,
    val product2Code: String,
    val rates: List<Rate>,
    val replenishmentTerm: Int,
    val sapId: String?,
    val term: String,
    val channel: String
) : BaseModel()
