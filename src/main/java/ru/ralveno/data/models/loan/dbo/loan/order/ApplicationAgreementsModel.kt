/*
 * Builds a parcelable holder of loan application agreements from a JSON object by wrapping each
 * element of its "applicationAgreement" array in a LoanApplicationAgreementModel.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@SuppressLint("ParcelCreator")
@Parcelize
data class ApplicationAgreementsModel(
        var applicationAgreement: MutableList<LoanApplicationAgreementModel>? = null
) : BaseModel() {
    constructor(json: JsonObject?) : this() {
        // The list is created before the lookup, so when the array lookup returns null the forEach
        // is skipped and the result is an empty list rather than null.
        applicationAgreement = mutableListOf()
        JsonUtils.getJsonArrayOrDefault(json, "applicationAgreement", null)?.forEach {
            applicationAgreement?.add(LoanApplicationAgreementModel(it.asJsonObject))
        }
    }
}
