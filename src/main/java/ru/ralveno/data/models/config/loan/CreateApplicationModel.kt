/*
 * Builds a loan application-creation config from a JSON object: spinner settings, display texts
 * and two lists of status matchers. Callers then ask whether an application, in either model form,
 * matches an end status or an error status, or which action the first matching error status gives.
 * The status lists are not parceled, so an unparceled copy has them empty.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CreateApplicationModel(var spinner: Int = 0,
                                  var spinnerCounter: Int? = 0,
                                  var errorMessage: String? = null,
                                  var ccMessage: String? = null,
                                  var closeButton: String? = null,
                                  var spinnerText: String? = null) : BaseModel() {

    /**
     * Kept out of the parcel, so it is rebuilt only by the JSON constructor.
     */
    @IgnoredOnParcel
    private var endStatuses: MutableList<LoanApplicationStatusModel>? = mutableListOf()

    @IgnoredOnParcel
    private var errorStatuses: MutableList<LoanApplicationStatusModel>? = mutableListOf()

    constructor(jsonObject: JsonObject?) : this() {
        // A missing key gives 10.
        spinner = JsonUtils.getIntOrDefault(jsonObject, "spinner", 10)
        // -1 means there is no counter
        spinnerCounter = JsonUtils.getIntOrDefault(jsonObject, "spinnerCounter", 12).let {
            // A missing key gives 12, and an explicit -1 becomes null, so a counter is shown only
            // for non-null values.
            if (it == -1) null else it
        }
        // Missing texts become empty strings rather than null.
        errorMessage = JsonUtils.getStringOrDefault(jsonObject, "errorMessage", "")
        ccMessage = JsonUtils.getStringOrDefault(jsonObject, "ccMessage", "")
        closeButton = JsonUtils.getStringOrDefault(jsonObject, "closeButton", "")
        spinnerText = JsonUtils.getStringOrDefault(jsonObject, "spinnerText", "")

        endStatuses = mutableListOf()
        errorStatuses = mutableListOf()

        // A missing array gives an empty list, and elements that are not JSON objects are skipped.
        for (element in JsonUtils.getJsonArrayOrDefault(jsonObject, "endStatuses", JsonArray()) ?: ArrayList<JsonElement>()) {
            if (element.isJsonObject) {
                endStatuses?.add(LoanApplicationStatusModel(element.asJsonObject))
            }
        }

        for (element in JsonUtils.getJsonArrayOrDefault(jsonObject, "errorStatuses", JsonArray()) ?: ArrayList<JsonElement>()) {
            if (element.isJsonObject) {
                errorStatuses?.add(LoanApplicationStatusModel(element.asJsonObject))
            }
        }
    }

    /**
     * Returns true on the first matching status, and false for a null or empty list.
     */
    private fun findStatus(application: LoanApplicationInfoModel, statuses: List<LoanApplicationStatusModel>?): Boolean {
        statuses?.forEach {
            if (it.isStatus(application)) return true
        }

        return false
    }

    private fun findStatus(application: LoanApplicationModel, statuses: List<LoanApplicationStatusModel>?): Boolean {
        statuses?.forEach {
            if (it.isStatus(application)) return true
        }
        return false
    }

    /**
     * List order sets priority: the first non-null action wins, and null means no error status
     * gave one.
     */
    fun findErrorAction(application: LoanApplicationModel): LoanApplicationStatusModel.ActionType? {
        errorStatuses?.forEach {
            val action = it.getActionType(application)
            if (action != null) return action
        }
        return null
    }

    /**
     * Overloads pair each application model type with the end or error list.
     */
    fun isEndStatus(application: LoanApplicationInfoModel) = findStatus(application, endStatuses)

    fun isErrorStatus(application: LoanApplicationModel) = findStatus(application, errorStatuses)

    fun isEndStatus(application: LoanApplicationModel) = findStatus(application, endStatuses)

    fun isErrorStatus(application: LoanApplicationInfoModel) = findStatus(application, errorStatuses)

}
