package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/** The "agreementDetails" of a loan application's agreement: the date of the monthly payment. */
@Parcelize
data class LoanAgreementDetailsModel(
    var monDate: String? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this(JsonUtils.getStringOrDefault(jsonObject, "monDate", null))
}
