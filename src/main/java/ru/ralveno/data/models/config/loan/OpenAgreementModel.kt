/*
 * Holds loan-related configuration read from a JSON object. Spinner numbers and texts become
 * constructor properties, and four JSON arrays become lists of LoanApplicationStatusModel. Callers
 * then test a LoanApplicationInfoModel against one list at a time through findStatus. The status
 * lists are declared in the class body, so they are not parceled and are left out of the
 * data-class equals, hashCode, toString and copy. An instance rebuilt from a Parcel, or made by
 * copy, has empty lists and answers false to every check.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class OpenAgreementModel(
    var spinner: Int = 0,
    var spinnerCounter: Int = 0,
    var errorMessage: String? = null,
    var closeButton: String? = null,
    var spinnerText: String? = null,
    var oTPText: String? = null,
) : BaseModel() {
    @IgnoredOnParcel
    private var errorStatuses: MutableList<LoanApplicationStatusModel>? = mutableListOf()

    @IgnoredOnParcel
    private var endStatuses: MutableList<LoanApplicationStatusModel>? = mutableListOf()

    @IgnoredOnParcel
    private var antifraudStatuses: MutableList<LoanApplicationStatusModel>? = mutableListOf()

    @IgnoredOnParcel
    private var declinedStatuses: MutableList<LoanApplicationStatusModel>? = mutableListOf()

    constructor(jsonObject: JsonObject?) : this() {
        // If values are missing, the counters default to 10 and 12 and the texts to empty strings.
        // The JSON key OTPText feeds the property oTPText.
        spinner = JsonUtils.getIntOrDefault(jsonObject, "spinner", 10)
        spinnerCounter = JsonUtils.getIntOrDefault(jsonObject, "spinnerCounter", 12)
        errorMessage = JsonUtils.getStringOrDefault(jsonObject, "errorMessage", "")
        closeButton = JsonUtils.getStringOrDefault(jsonObject, "closeButton", "")
        spinnerText = JsonUtils.getStringOrDefault(jsonObject, "spinnerText", "")
        oTPText = JsonUtils.getStringOrDefault(jsonObject, "OTPText", "")
        // These fresh lists replace the ones made by the field initializers, so parsing starts
        // from empty lists.
        errorStatuses = mutableListOf()
        endStatuses = mutableListOf()
        antifraudStatuses = mutableListOf()
        declinedStatuses = mutableListOf()
        // A missing array gets an empty JsonArray default. The elvis turns a null result into an
        // empty list, so the matching loop runs zero times.
        val errorStatusesJson = JsonUtils.getJsonArrayOrDefault(
            jsonObject,
            "errorStatuses",
            JsonArray()
        ) ?: emptyList<JsonElement>()
        val endStatusesJson = JsonUtils.getJsonArrayOrDefault(
            jsonObject,
            "endStatuses",
            JsonArray()
        ) ?: emptyList<JsonElement>()
        val antifraudStatusesJson = JsonUtils.getJsonArrayOrDefault(
            jsonObject,
            "antifraudStatuses",
            JsonArray()
        ) ?: emptyList<JsonElement>()
        // The declinedStatuses array fills declinedStatuses, despite the local name.
        val anotherStatusesJson = JsonUtils.getJsonArrayOrDefault(
            jsonObject,
            "declinedStatuses",
            JsonArray()
        ) ?: emptyList<JsonElement>()
        // Non-object entries are skipped silently: for [{...}, "x", 5] only the first element
        // becomes a LoanApplicationStatusModel.
        for (element in errorStatusesJson) {
            if (element.isJsonObject) errorStatuses?.add(
                LoanApplicationStatusModel(
                    element.asJsonObject
                )
            )
        }
        for (element in endStatusesJson) {
            if (element.isJsonObject) endStatuses?.add(
                LoanApplicationStatusModel(
                    element.asJsonObject
                )
            )
        }
        for (element in antifraudStatusesJson) {
            if (element.isJsonObject) antifraudStatuses?.add(
                LoanApplicationStatusModel(
                    element.asJsonObject
                )
            )
        }
        for (element in anotherStatusesJson) {
            if (element.isJsonObject) declinedStatuses?.add(
                LoanApplicationStatusModel(
                    element.asJsonObject
                )
            )
        }
    }

    /**
     * Returns true at the first entry whose isStatus accepts the application. A null or empty list
     * gives false.
     */
    private fun findStatus(
        application: LoanApplicationInfoModel,
        statuses: List<LoanApplicationStatusModel>?
    ): Boolean {
        for (element in statuses.orEmpty()) {
            when (element.isStatus(application)) {
                true -> return true
                false -> Unit
            }
        }
        return false
    }

    /**
     * The four checks are independent, so one application can match several lists, and any
     * priority among them is left to the caller.
     */
    fun isAntiFraudStatus(application: LoanApplicationInfoModel): Boolean {
        return findStatus(application, antifraudStatuses)
    }

    fun isDeclinedStatus(application: LoanApplicationInfoModel): Boolean {
        return findStatus(application, declinedStatuses)
    }

    fun isEndStatus(application: LoanApplicationInfoModel): Boolean {
        return findStatus(application, endStatuses)
    }

    fun isErrorStatus(application: LoanApplicationInfoModel): Boolean {
        return findStatus(application, errorStatuses)
    }
}
