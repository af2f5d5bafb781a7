/*
 * Checks payment form values against their parameter definitions and returns error messages keyed
 * by parameter name. The form-level entry points run validateParameter over each parameter, then
 * add an insufficient-funds check that compares the amount with the chosen payment tool's balance.
 * The relation helpers decide whether a parameter is hidden or read-only by matching another
 * parameter's formatted, unmasked value against a regex. All logic is stateless and works only on
 * the lists and maps passed in.
 */
package ru.ralveno.ui.payments.current.operation.helper

import android.text.TextUtils
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentToolParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.DateParameterType
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.MoneyParameterType
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType
import ru.ralveno.ui.widgets.common.CustomTextMask
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

object Validation {

    /**
     * Returns an error only when the "paymentTool" and "amount" parameters both exist and are
     * visible, the tool id is non-empty, an amount is present and the tool is found by id;
     * otherwise null.
     */
    private fun checkSufficientFunds(parameters: List<PaymentParameter<*>>, values: Map<String, Any?>): String? {
        if (values["paymentTool"] == null) return null

        // A non-null "paymentTool" value must be a String and a non-null "amount" value must be a
        // MoneyWrapper, or these casts throw.
        val paymentTool = values["paymentTool"] as String
        val moneyWrapper = if (values["amount"] != null) values["amount"] as MoneyWrapper else null

        val paytoolParamFound = parameters.firstOrNull { it.name.equals("paymentTool") }
        val amountParamFound = parameters.firstOrNull { it.name.equals("amount") }
        if (!TextUtils.isEmpty(paymentTool) && moneyWrapper != null && paytoolParamFound != null && amountParamFound != null && !paytoolParamFound.isHidden && !amountParamFound.isHidden) {
            // The parameter named "paymentTool" must be a PaymentToolParameter for this cast to
            // succeed.
            val pt = (paytoolParamFound as PaymentToolParameter).getPaymentToolById(paymentTool)
            pt ?: return null

            // A zero total falls back to the entered sum when it is positive
            val amount = if (moneyWrapper.total.amount == 0L && (moneyWrapper.sum?.amount
                    ?: 0L) > 0) moneyWrapper.sum?.amount!! else moneyWrapper.total.amount

            // Balance and amount are compared as raw Long values, so they are assumed to share
            // units. For example, total 0 and sum 1500 give amount 1500, and a balance of 1000
            // gives the error. An equal balance passes.
            val balance = pt.getAmount().amount
            if (balance < amount) return "Недостаточно средств"
        }
        return null
    }

    private fun checkDifferentValue(paytoolValue: String?, otherPaytoolValue: String?): String? {
        if (paytoolValue == otherPaytoolValue) {
            return "Укажите другое значение"
        }
        return null
    }

    /**
     * Returns an empty map for an empty list. The funds check does not depend on param, so it
     * gives the same result on every pass. Because it is written after each parameter's own error,
     * an insufficient-funds message replaces any other error stored under "amount".
     */
    @JvmStatic
    fun validateParameters(parameters: List<PaymentParameter<*>>, values: Map<String, Any?>): Map<String, String> {
        val errors = java.util.HashMap<String, String>()
        for (param in parameters) {
            val value = values[param.name]
            val error = validateParameter(param, value)
            if (error != null) {
                errors[param.name] = error
            }
            val sufficientFunds = checkSufficientFunds(parameters, values)
            if (sufficientFunds != null) errors["amount"] = sufficientFunds
        }
        return errors
    }

    /**
     * The value of the first pair whose parameter name equals readOnlyParam is turned into a
     * string, so a null value becomes "null". It is compared by exact equality, not as a pattern.
     * If no pair has that name, first throws.
     */
    fun matchesReadOnlyParamValue(readOnlyParam: String?, valueRegExp: String?, data: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>): Boolean {
        return if (readOnlyParam != null) {
            val value = data.first { it.first?.name == readOnlyParam }.second.let { "${it.value}" }
            value == valueRegExp
        } else false
    }

    /**
     * The result starts from the parameter's own isHidden flag. It is replaced by the regex result
     * only when the relation parameter has an entry in paramToValues. That entry must not be null,
     * or the !! throws.
     */
    fun isHiddenByRelation(parameters: List<PaymentParameter<*>>, parameterToCheck: PaymentParameter<*>, paramToValues: Map<String, ValueWrapper<*>?>): Boolean {
        var isHidden = parameterToCheck.isHidden
        if (parameterToCheck.hasHiddenRelations()) {
            if (paramToValues.containsKey(parameterToCheck.hiddenRelationParam)) {
                val parameterValueWrapper = paramToValues[parameterToCheck.hiddenRelationParam]!!
                // If the relation parameter is not in the list, the unchanged flag is returned.
                var value = parameters.find { it.name == parameterToCheck.hiddenRelationParam }?.let { Helper.formatValue(it, parameterValueWrapper) } ?: return isHidden
                val mask = parameters.find { it.name == parameterToCheck.hiddenRelationParam }?.mask
                // The mask is stripped so the regex sees only the user's input. If the mask cannot
                // be created, the formatted value is kept.
                if (!mask.isNullOrEmpty() && value.isNotEmpty()) value = ru.ralveno.ui.widgets.common.CustomTextMask.create(mask)?.extractUserInputDefault(value) ?: value
                // matches needs the whole value to fit the pattern, ignoring case. The relation
                // regexp must be non-null here.
                val regMatch = value.matches(parameterToCheck.hiddenRelationParamRegexp!!.toRegex(RegexOption.IGNORE_CASE))
                isHidden = regMatch
            }
        }
        return isHidden
    }

    fun isHiddenByRelationValues(paramToValues: Map<PaymentParameter<*>, ValueWrapper<*>?>, parameterToCheck: PaymentParameter<*>): Boolean {
        // Adapts a parameter-keyed map to the name-keyed form. If two parameters share a name,
        // mapKeys keeps the later entry.
        return isHiddenByRelation(paramToValues.keys.toList(), parameterToCheck, paramToValues.mapKeys { it.key.name }.toMutableMap())
    }

    /**
     * Mirrors isHiddenByRelation for the read-only flag. The one difference is that the mask is
     * applied even to an empty value.
     */
    fun isReadOnlyByRelation(parameters: List<PaymentParameter<*>>, parameterToCheck: PaymentParameter<*>, paramToValues: Map<String, ValueWrapper<*>?>): Boolean {
        var isReadOnly = parameterToCheck.isReadOnly
        if (parameterToCheck.hasReadOnlyRelations()) {
            if (paramToValues.containsKey(parameterToCheck.readOnlyRelationParam)) {
                val parameterValueWrapper = paramToValues[parameterToCheck.readOnlyRelationParam]!!
                var value = parameters.find { it.name == parameterToCheck.readOnlyRelationParam }?.let { Helper.formatValue(it, parameterValueWrapper) } ?: return isReadOnly
                val mask = parameters.find { it.name == parameterToCheck.readOnlyRelationParam }?.mask
                if (!mask.isNullOrEmpty()) value = ru.ralveno.ui.widgets.common.CustomTextMask.create(mask)?.extractUserInputDefault(value) ?: value
                val regMatch = value.matches(parameterToCheck.readOnlyRelationParamRegexp!!.toRegex(RegexOption.IGNORE_CASE))
                isReadOnly =  regMatch
            }
        }
        return isReadOnly
    }

    /**
     * Selects parameters whose primary input method has a "compare" attribute. It returns the
     * names of those whose formatted current value differs from defaultValue, in map iteration
     * order.
     */
    fun getChangedCompareParams(paramToValues: Map<PaymentParameter<*>, ValueWrapper<*>>): MutableList<String> {
        val result = mutableListOf<String>()
        paramToValues.filter {
            it.key.getPrimaryInputMethod()?.attributeMap?.containsKey("compare") == true
        }.forEach { (p, v) ->
            if (p.defaultValue != Helper.formatValue(p, v)) result += p.name
        }
        return result
    }

    /**
     * A null or empty value is invalid. A mask takes priority over regexp, and a regexp must match
     * the whole value. With neither, any non-empty value is valid. The !! throws if the mask
     * cannot be created.
     */
    fun isValueValid(param: PaymentParameter<*>, value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        return if (!param.mask.isNullOrEmpty()) CustomTextMask.create(param.mask)!!.isValidComplete(value)
        else if (!param.regexp.isNullOrEmpty()) value.matches(param.regexp!!.toRegex())
        else true
    }

    fun validateParameter(parameter: PaymentParameter<*>, value: Any?): String? {
        // Hidden, read-only, confirmation and image-text parameters are never validated.
        if (parameter.isHidden || parameter.isReadOnly || parameter.hasInputMethod(InputMethodValue.CONFIRMATION) || parameter.hasInputMethod(InputMethodValue.IMAGE_TEXT)) return null
        if (parameter.isRequired and (value == null)) return "Необходимо заполнить поле"
        var stringValue = value
        if (stringValue is String) {
            // String values are reformatted through the mask before the required, regexp and
            // completeness checks, so all three see the masked text.
            stringValue = if (!parameter.mask.isNullOrEmpty()) CustomTextMask.create(parameter.mask)?.formatText(stringValue) else stringValue
            if (parameter.isRequired and TextUtils.isEmpty(stringValue)) return "Необходимо заполнить поле"
            // The parameter's own errorMessage is preferred when it is set.
            if (!parameter.regexp.isNullOrEmpty() && (stringValue?.matches(parameter.regexp!!.toRegex()) != true)) return if (parameter.errorMessage != null) parameter.errorMessage else "Неверно заполнено поле"
            if (!parameter.mask.isNullOrEmpty() && !CustomTextMask.create(parameter.mask)!!.isValidComplete(stringValue!!)) return "Неверно заполнено поле"
        }
        // A non-null DECIMAL value must be a MoneyWrapper. A null value or sum skips the limit checks.
        if ((parameter.typeValue == PaymentParameterType.TypeValue.DECIMAL)) {
            // A non-MoneyWrapper value throws on this cast.
            val lValue = (value as MoneyWrapper?)?.sum?.amount
            if (lValue != null) {
                val isAmountEditorTemplate = parameter.hasInputMethod(InputMethodValue.AMOUNT_EDITOR)
                val isMoneyEditorTemplate = parameter.hasInputMethod(InputMethodValue.MONEY_EDITOR)
                // Editor inputs get messages with formatted money from validateAmountLimits, and
                // when within limits they continue to the date check. Other decimals return here
                // with the raw limit numbers in the message.
                if ((isAmountEditorTemplate or isMoneyEditorTemplate)) {
                    val amountValidation = validateAmountLimits(lValue, parameter.type as MoneyParameterType)
                    if (amountValidation != null) return amountValidation
                } else {
                    val parameterType = parameter.getType() as MoneyParameterType
                    return if (lValue > parameterType.getMaxValue()) "Значение должно быть меньше " + parameterType.getMaxValue()
                    else if (lValue < parameterType.getMinValue()) "Значение должно быть больше " + parameterType.getMinValue()
                    else null
                }
            }
        }
        if ((parameter.typeValue == PaymentParameterType.TypeValue.DATE)) {
            val parameterType = parameter.getType() as DateParameterType
            // A DATE value must be a String or null; null skips the range check.
            val dateString = value as String? ?: return null
            // The range is checked only when both maxDate and minDate are set. The max is tested
            // first, and the limits are shown as dd.MM.yy.
            return if (!TextUtils.isEmpty(parameterType.maxDate) && !TextUtils.isEmpty(parameterType.minDate)) {
                when {
                    DateUtils.Compare.isAfterNullable(DateUtils.Parse.parseAny(dateString), parameterType.maxDate?.let { DateUtils.Parse.parseAny(it) }) -> "Укажите дату до " + parameterType.maxDate?.let { DateUtils.Format.formatParsedWithPattern(it, "dd.MM.yy") }
                    DateUtils.Compare.isBeforeNullable(DateUtils.Parse.parseAny(dateString), parameterType.minDate?.let { DateUtils.Parse.parseAny(it) }) -> "Укажите дату после " + parameterType.minDate?.let { DateUtils.Format.formatParsedWithPattern(it, "dd.MM.yy") }
                    else -> null
                }
            } else null
        }

        return null
    }

    /**
     * Both bounds are inclusive. For example, with min 100, a value of 50 returns the minimum
     * message with 100 formatted from minor units. The max is checked before the min.
     */
    fun validateAmountLimits(value: Long, parameter: MoneyParameterType): String? {
        return if (value > parameter.getMaxValue()) "Максимальная сумма " + MoneyUtils.MoneyStringBuilder().setAmountFromMinor(parameter.getMaxValue()).build()
        else {
            if (value < parameter.getMinValue()) "Минимальная сумма " + MoneyUtils.MoneyStringBuilder().setAmountFromMinor(parameter.getMinValue()).build() else null
        }
    }

    /**
     * Works like validateParameters and also checks each PAYMENT_TOOL parameter other than
     * "paymentTool".
     */
    fun validateWithPaymentTool(parameters: List<PaymentParameter<*>>, values: Map<String, Any?>): Map<String, String> {
        val errors = HashMap<String, String>()
        for (param in parameters) {
            val value = values[param.name]
            val error = validateParameter(param, value)
            if (error != null) errors[param.name] = error
            val sufficientFunds = checkSufficientFunds(parameters, values)
            if (sufficientFunds != null) errors["amount"] = sufficientFunds
            if (param.typeValue == PaymentParameterType.TypeValue.PAYMENT_TOOL) {
                if (param.name != "paymentTool") {
                    // Values that are not Strings become null, so two missing values count as
                    // equal and also produce the error.
                    val paytoolValue = values["paymentTool"] as? String
                    val otherValue = value as? String
                    val differentValue = checkDifferentValue(paytoolValue, otherValue)
                    // This replaces any error validateParameter stored for the same parameter.
                    if (differentValue != null ) errors[param.name] = differentValue
                }
            }
        }
        return errors
    }
}
