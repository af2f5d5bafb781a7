/*
 * Holds a rule describing a loan application state and picks the action to take when an
 * application is in that state. The JSON constructor fills the rule and its nested Action rules,
 * and getActionType checks the whole rule with isStatus before choosing among those actions. Every
 * field comparison ignores case. An empty rule field matches any value. A comparison that throws
 * counts as no match.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.loan.dbo.loan.order.RtdmDecision
import ru.ralveno.utils.data.JsonUtils

/**
 * Модель статус кредитной заявки
 */
@Parcelize
data class LoanApplicationStatusModel(
    var siebelStatus: String? = null,
    var siebelStage: String? = null,
    var eSBState: String? = null,
    var errorCode: String? = null,
    var actionCode: String? = null,
    var actions: MutableList<Action>? = ArrayList(),
    var rtdmDecision: RtdmDecision? = null
) : BaseModel() {

    /**
     * Compared, ignoring case, with each Action's errorCode in the first pass of getActionType.
     */
    @Suppress("PrivatePropertyName")
    private val PRIORITY_ERROR_CODE = "CODE = 1"

    /**
     * A missing string key becomes an empty string, so it acts as a wildcard in isStatus.
     * Properties left null by the primary constructor match only a null application value, because
     * nullable String equals is true when both sides are null.
     */
    constructor(jsonObject: JsonObject?) : this() {
        siebelStatus = JsonUtils.getStringOrDefault(jsonObject, "siebelStatus", "")
        siebelStage = JsonUtils.getStringOrDefault(jsonObject, "siebelStage", "")
        eSBState = JsonUtils.getStringOrDefault(jsonObject, "ESBState", "")
        errorCode = JsonUtils.getStringOrDefault(jsonObject, "errorCode", "")
        actionCode = JsonUtils.getStringOrDefault(jsonObject, "actionCode", "")
        // rtdmDecision is parsed by Gson only when the key holds an object, so it stays null
        // otherwise.
        val rtdmObj = JsonUtils.getJsonObjectOrDefault(jsonObject, "rtdmDecision", null)
        if (rtdmObj != null) {
            rtdmDecision = Gson().fromJson(rtdmObj, RtdmDecision::class.java)
        }
        actions = ArrayList()
        // Elements of the array that are not JSON objects are skipped, so actions keeps the JSON
        // order of the usable entries.
        val array = JsonUtils.getJsonArrayOrDefault(jsonObject, "actions", JsonArray())
        array?.forEach { jsonElement: JsonElement ->
            if (jsonElement.isJsonObject) {
                actions?.add(Action(jsonElement.asJsonObject))
            }
        }
    }

    /**
     * A sub-rule inside a status, matched against the application's error and action codes.
     */
    @Parcelize
    class Action(
        var errorCode: String? = null,
        private var actionCode: String? = null,
        var action: ActionType? = null
    ) : BaseModel() {

        constructor(jsonObject: JsonObject?) : this() {
            errorCode = JsonUtils.getStringOrDefault(jsonObject, "errorCode", "")
            // Unlike errorCode, a missing actionCode stays null rather than empty. It then matches
            // only an application whose actionCode is also null, not any value.
            actionCode = JsonUtils.getStringOrDefault(jsonObject, "actionCode", null)
            action = ActionType.fromString(JsonUtils.getStringOrDefault(jsonObject, "action", ""))
        }

        /**
         * True only when both errorCode and actionCode match. For example, errorCode "" with
         * actionCode "X" matches any error code, but only an application actionCode equal to "x"
         * or "X".
         */
        fun isStatus(application: LoanApplicationModel): Boolean {
            val errorCodeStatus: Boolean =
                try {
                    errorCode?.isEmpty() == true ||
                            errorCode.equals(application.applicationRef.errorCode, true)
                } catch (e: Exception) {
                    false
                }

            return try {
                (actionCode?.isEmpty() == true ||
                        actionCode.equals(application.actionCode, true)) && errorCodeStatus
            } catch (e: Exception) {
                false
            }
        }
    }

    enum class ActionType {
        SCREEN_MAPPING,
        ERROR_MESSAGE,
        CC_MESSAGE;

        companion object {
            /**
             * Missing and unknown strings fall back to ERROR_MESSAGE, the same result as
             * "errorMessage".
             */
            fun fromString(actionStr: String?): ActionType {
                return when (actionStr) {
                    "screenMapping" -> SCREEN_MAPPING
                    "ccMessage" -> CC_MESSAGE
                    "errorMessage" -> ERROR_MESSAGE
                    else -> ERROR_MESSAGE
                }
            }
        }
    }

    /**
     * Returns null when the status itself does not match, so callers can tell "not this status"
     * apart from the ERROR_MESSAGE default.
     */
    fun getActionType(application: LoanApplicationModel): ActionType? {
        if (!isStatus(application)) return null

        // Priority pass: an action wins here only if its errorCode equals PRIORITY_ERROR_CODE. Its
        // isStatus check also requires the application's errorCode to equal that same text.
        actions?.forEach {
            if (it.errorCode.equals(PRIORITY_ERROR_CODE, true) && it.isStatus(application))
                return it.action
        }
        // Second pass takes the first matching action in list order that is not ERROR_MESSAGE. A
        // matching ERROR_MESSAGE action therefore gives the same result as no match.
        actions?.forEach {
            if (it.isStatus(application) && it.action != ActionType.ERROR_MESSAGE)
                return it.action
        }

        return ActionType.ERROR_MESSAGE
    }

    /**
     * Each Boolean local shadows the property of the same name for the rest of the method, which
     * is why the actions check writes this.actions.
     */
    fun isStatus(application: LoanApplicationModel): Boolean {
        val siebelStatus: Boolean =
            try {
                siebelStatus?.isEmpty() == true ||
                        siebelStatus.equals(application.siebelApplicationRef.applicationStatus, true)
            } catch (e: Exception) {
                false
            }

        val siebelStage: Boolean =
            try {
                siebelStage?.isEmpty() == true ||
                        siebelStage.equals(application.siebelApplicationRef.applicationStage, true)
            } catch (e: Exception) {
                false
            }

        val ESBState: Boolean =
            try {
                eSBState?.isEmpty() == true ||
                        eSBState.equals(application.applicationRef.applicationState, true)
            } catch (e: Exception) {
                false
            }

        val errorCode: Boolean =
            try {
                errorCode?.isEmpty() == true ||
                        errorCode.equals(application.applicationRef.errorCode, true)
            } catch (e: Exception) {
                false
            }

        val actionCode: Boolean =
            try {
                actionCode?.isEmpty() == true ||
                        actionCode.equals(application.actionCode, true)
            } catch (e: Exception) {
                false
            }

        // The actions are consulted only when the list is non-empty and applicationInfo is
        // non-null. In any other case this criterion passes, and at least one action must match
        // otherwise.
        val actions: Boolean =
            if (this.actions != null && this.actions!!.isNotEmpty() &&
                application.applicationInfo != null
            ) this.actions!!.any { it.isStatus(application) }
            else true

        return siebelStatus && siebelStage && ESBState && errorCode && actions && actionCode
    }

    /**
     * Variant for the info model. It checks only status, stage, state and error code, ignoring
     * actionCode and actions.
     */
    fun isStatus(application: LoanApplicationInfoModel): Boolean {
        val siebelStatus: Boolean =
            try {
                siebelStatus?.isEmpty() == true ||
                        siebelStatus.equals(application.siebelApplicationStatus, true)
            } catch (e: Exception) {
                false
            }

        val siebelStage: Boolean =
            try {
                siebelStage?.isEmpty() == true ||
                        siebelStage.equals(application.applicationStage, true)
            } catch (e: Exception) {
                false
            }

        val ESBState: Boolean =
            try {
                eSBState?.isEmpty() == true ||
                        eSBState.equals(application.applicationState, true)
            } catch (e: Exception) {
                false
            }

        val errorCode: Boolean =
            try {
                errorCode?.isEmpty() == true ||
                        errorCode.equals(application.errorCode, true)
            } catch (e: Exception) {
                false
            }

        return siebelStatus && siebelStage && ESBState && errorCode
    }
}
