/*
 * Builds the JSON request body for a payment operation from its parameter values. buildRequestBody
 * writes the operation's fixed fields. It sends amount and paymentTool at the root and other
 * visible input parameters as key/value attributes, taking every string from formatValue.
 * formatValue picks a format by input method first, then by value type, and minorToMajor turns
 * minor-unit sums into decimal text.
 */
package ru.ralveno.ui.payments.current.operation.helper

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal

import ru.ralveno.data.models.postbankdbo.model.payments.operation.ConfirmationType
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Direction
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType.TypeValue
import ru.ralveno.ui.widgets.common.CustomTextMask

object Helper {

    /**
     * Attributes follow the map's iteration order. If the map lacks amount or paymentTool, those
     * root fields are absent.
     */
    fun buildRequestBody(
        operation: Operation,
        confirmationType: ConfirmationType,
        paramToValue: Map<PaymentParameter<*>, ValueWrapper<*>>
    ): JsonObject {
        val root = JsonObject()
        val attributes = JsonArray()

        root.addProperty("confirmationType", confirmationType.arg)
        root.addProperty("id", operation.id)
        root.addProperty("feeFromTotal", operation.isFeeFromTotal)

        for ((param, valueModel) in paramToValue) {
            // Output parameters and null values are never sent.
            if (param.direction != Direction.OUTPUT && valueModel.value != null) {
                if (param.name == "amount") {
                    root.addProperty("amount", formatValue(param, valueModel))
                } else if (param.name == "paymentTool") {
                    root.addProperty("paymentToolId", formatValue(param, valueModel))
                } else if (param.primaryInputMethod?.name != InputMethodValue.MULTI_CHECKED_WITH_TOTAL &&
                    (!Validation.isHiddenByRelationValues(paramToValue, param) || param.isRequired) && valueModel.value != null) {

                    // Only required parameters, or ones not hidden by relation values, reach here,
                    // and never MULTI_CHECKED_WITH_TOTAL ones.
                    val attribute = JsonObject()
                    var formattedValue = formatValue(param, valueModel)

                    // A masked value is sent as the bare user input; if extraction gives null, the
                    // formatted text is kept.
                    val mask = CustomTextMask.createMask(param.mask)
                    if (mask != null) {
                        formattedValue = mask.extractUserInputDefault(formattedValue) ?: formattedValue
                    }

                    attribute.addProperty("key", param.name)
                    attribute.addProperty("value", formattedValue)
                    attributes.add(attribute)
                }
            }
        }

        // Always present, and empty when nothing qualifies.
        root.add("attributes", attributes)

        return root
    }

    /**
     * The casts below throw ClassCastException when a value does not fit its parameter's type.
     */
    fun formatValue(param: PaymentParameter<*>, valueWrapper: ValueWrapper<*>): String {
        val value = valueWrapper.value ?: return ""

        // Without an input method, only the value type decides the format.
        val inputMethod = param.primaryInputMethod?.name ?: InputMethodValue.NONE

        if (inputMethod == InputMethodValue.MULTI_CHECKED_WITH_TOTAL) return ""

        if (inputMethod == InputMethodValue.AMOUNT_EDITOR || inputMethod == InputMethodValue.MONEY_EDITOR) {
            // Sums are held in minor units: 12345 becomes "123.45"; a missing sum gives
            // "".
            return (value as MoneyWrapper).sum?.let { minorToMajor(it.amount) } ?: ""
        }

        when {
            param.typeValue == TypeValue.DECIMAL -> {
                val wrapper = value as MoneyWrapper
                (wrapper.sum?.let { it.amount / 100f }).toString()
                return wrapper.sum?.let { minorToMajor(it.amount) } ?: ""
            }
            param.typeValue == TypeValue.DATE -> {
                return value.toString()
            }
            param.typeValue == TypeValue.BOOL -> {
                return (value as Boolean).toString()
            }
            param.typeValue == TypeValue.SUPPORT_VALUES -> {
                // A null name is looked up as empty; no match gives an empty string.
                return (param as SupportValueParameter).getValueForName(value as String? ?: "") ?: ""
            }
            param.typeValue == TypeValue.PAY_TOOL_TYPE -> {
                return value as String
            }
            else -> return value.toString()
        }
    }

    /**
     * Keeps at least one fraction digit: 12300 strips to 123 and gives "123.0", and 100000 strips
     * to 1E+3, whose negative scale is reset to give "1000.0". The amount's toString must parse as
     * a decimal, or BigDecimal throws NumberFormatException.
     */
    private fun minorToMajor(amount: Any): String {
        val major = BigDecimal(amount.toString()).movePointLeft(2).stripTrailingZeros()
        return (if (major.scale() < 1) major.setScale(1) else major).toPlainString()
    }

    /**
     * True when any parameter names this one as its hidden or read-only relation; an empty list
     * gives false.
     */
    fun isRelationParam(name: String, params: List<PaymentParameter<*>>): Boolean {
        return params.any { parameter ->
            name == parameter.hiddenRelationParam || name == parameter.readOnlyRelationParam
        }
    }
}
