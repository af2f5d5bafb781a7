/*
 * Maps payment parameters to their current values and to focused input wrappers.
 * createParamValuePair reads a parameter's value from the operation according to the parameter
 * class, falling back to its default. createFocusedWrapper picks a wrapper class from the value
 * type and, for strings, the input method; it returns null where no field is built and throws for
 * input methods it does not handle. resolveValue prefers the value held by an existing wrapper and
 * falls back to createParamValuePair, so callers get plain values rather than ValueWrapper.
 */
package ru.ralveno.ui.payments.current.operation.helper

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.BoolParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.DateParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.MoneyParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentToolParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.TextParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.MoneyParameterType
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType.TypeValue
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.AddressBookFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.BoolFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.DateFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.HtmlFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.MenuSelectorFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.MoneyFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.PaymentToolFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.SelectValueFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.wrapper.TextFocusedWrapper

object Mapper {

    /**
     * Always throws UnsupportedOperationException, so no wrapper is ever returned; its return type
     * lets the call stand as a when branch in createFocusedWrapper.
     */
    private fun createUnsupportedWrapper(parameter: PaymentParameter<*>): BaseFocusedWrapper<*> {
        val inputMethod = parameter.primaryInputMethod?.name?.name
        val service = parameter.name
        throw UnsupportedOperationException("Услуга не поддерживается" + "")
    }

    /**
     * The branch is chosen by the parameter's class, not its typeValue; the result pairs the
     * parameter with a ValueWrapper that may hold null.
     */
    fun createParamValuePair(
        operation: Operation,
        parameter: PaymentParameter<*>
    ): Pair<PaymentParameter<*>, ValueWrapper<*>> {
        val value: ValueWrapper<*> = when (parameter) {
            is MoneyParameter -> {
                // Every money parameter carries the operation's amount, fee, total and target
                // amount together.
                var amount: MoneyModel? = operation.amount
                // For maxSum the amount comes from the parameter's own value in minor units, e.g.
                // 150000 becomes 1500.0 RUB; a null parameter value leaves the amount null.
                if (parameter.name == "maxSum") {
                    amount = parameter.value?.let {
                        val sum = it.toDouble() / 100
                        MoneyModel(sum, "RUB")
                    }
                }
                val fee = operation.fee
                val total = operation.total
                val targetAmount = operation.targetAmount
                ValueWrapper(MoneyWrapper(amount, fee, total, targetAmount))
            }
            is SupportValueParameter -> {
                val supportValueValue =
                    operation.getSupportValueValue(parameter)
                // Uses the operation's support value, or the parameter default when the operation
                // has none.
                ValueWrapper(supportValueValue ?: parameter.defaultValue)
            }
            is TextParameter -> {
                val inputMethodValue =
                    parameter.primaryInputMethod?.name
                // HTML text shows the compiled HTML of its input method instead of any attribute
                // stored on the operation.
                if (inputMethodValue == InputMethodValue.HTML) {
                    val compiledHtml =
                        parameter.primaryInputMethod?.getCompiledHtml()
                    ValueWrapper(compiledHtml)
                } else {
                    val value = operation.getAttributeValue(parameter)
                    ValueWrapper(value ?: parameter.defaultValue)
                }
            }
            is BoolParameter ->{
                // A present attribute is parsed with toBoolean, so any text other than "true" in
                // any case gives false without consulting the default. Only a missing attribute
                // falls back to the default, then to false.
                ValueWrapper(operation.getAttributeValue(parameter)?.toBoolean() ?:parameter.defaultValue?.toBoolean()?: false)
            }
            else -> {
                val attributeValue = operation.getAttributeValue(parameter)
                ValueWrapper(attributeValue ?: parameter.defaultValue)
            }
        }
        return Pair(parameter, value)
    }

    /**
     * rawValue is accepted wrapped or bare. A null result means no field is shown for the
     * parameter. Casts to specific parameter classes throw ClassCastException when the class does
     * not match the type value.
     */
    fun createFocusedWrapper(
        operation: Operation,
        parameter: PaymentParameter<*>,
        rawValue: Any?
    ): BaseFocusedWrapper<*>? {
        val value = if (rawValue is ValueWrapper<*>) rawValue.value else rawValue

        when (parameter.typeValue) {
            TypeValue.STRING -> {
                // For strings the input method picks the wrapper; a missing input method falls
                // through to the plain text wrapper.
                return when (parameter.primaryInputMethod?.name) {
                    InputMethodValue.MENU_SELECTOR -> MenuSelectorFocusedWrapper(
                        parameter,
                        value as String?
                    )
                    // These input methods all throw through createUnsupportedWrapper.
                    InputMethodValue.STEP, InputMethodValue.GROUP, InputMethodValue.SPINNER,
                    InputMethodValue.IMAGE_TEXT, InputMethodValue.QRCODE_SCAN,
                    InputMethodValue.RECEIPT_SCAN, InputMethodValue.PHOTO_SCAN,
                    InputMethodValue.SCAN_QR_OR_RECEIPT, InputMethodValue.MULTI_CHECKED_WITH_TOTAL,
                    InputMethodValue.COLLAPSING_GROUP, InputMethodValue.OPEN_GROUP,
                    InputMethodValue.CAROUSEL -> createUnsupportedWrapper(parameter)
                    // COMBOBOX also throws, with the input method's name as the message.
                    InputMethodValue.COMBOBOX -> throw UnsupportedOperationException(parameter.primaryInputMethod?.name?.name)
                    InputMethodValue.ADDRESS_BOOK ->{
                        AddressBookFocusedWrapper(parameter as TextParameter, value as String?)
                    }
                    InputMethodValue.HTML ->{
                        HtmlFocusedWrapper(parameter as TextParameter, value as String?)
                    }
                    // Warnings get no editable field.
                    InputMethodValue.WARNING -> null
                    else -> {
                        TextFocusedWrapper(parameter as TextParameter, value as String?)
                    }
                }
            }
            // A string value is parsed with toBoolean and the default is then ignored. Otherwise a
            // Boolean value is used, then the parsed default, then false.
            TypeValue.BOOL ->{
                return BoolFocusedWrapper(
                    parameter as BoolParameter,
                    if (value is String) value.toBoolean()  else (value as Boolean?) ?: parameter.defaultValue?.toBoolean()  ?: false
                )
            }
            TypeValue.DATE -> {
                val value = value as String?
                return DateFocusedWrapper(
                    parameter as DateParameter,
                    value
                )
            }
            // A value that is not a String, including null, is replaced by the parameter default.
            TypeValue.PAYMENT_TOOL -> {
                val paramName = parameter.name
                val displayName = parameter.displayName
                val paymentToolId = if (value is String) {
                    value
                } else {
                    parameter.defaultValue
                }
                val paymentTools = (parameter as PaymentToolParameter).getPaymentTools()
                return PaymentToolFocusedWrapper(
                    paramName,
                    displayName,
                    paymentToolId,
                    paymentTools
                )
            }
            // The passed value is ignored: the wrapper always shows the operation's amounts,
            // bounded by the min and max of the parameter's money type.
            TypeValue.DECIMAL ->{
                val paramName = parameter.name
                val moneyWrapper = MoneyWrapper(
                    operation.amount,
                    operation.fee,
                    operation.total,
                    operation.targetAmount
                )
                val minValue = (parameter.type as MoneyParameterType).getMinValue()
                val maxValue = (parameter.type as MoneyParameterType).getMaxValue()
                val displayName = parameter.displayName
                return MoneyFocusedWrapper(paramName, moneyWrapper, minValue, maxValue, displayName)
            }
            TypeValue.SUPPORT_VALUES ->{
                // A parameter named confirmation gets no field.
                return if ((parameter as SupportValueParameter).name == "confirmation") {
                    null
                } else SelectValueFocusedWrapper(
                    value = value as String?,
                    parameter = parameter
                )
            }
            else -> {}
        }

      // Types without a branch above also return null.
      return null
    }

    /**
     * The lookup goes from the wrapper to its value and then to that value's value, so a missing
     * wrapper at any level reads as null and is re-read through createParamValuePair. For example,
     * a focused field holding "abc" returns the operation's stored value, not "abc".
     */
    fun resolveValue(
        operation: Operation, param: PaymentParameter<*>,
        wrapperMap: Map<String, BaseFocusedWrapper<*>>
    ): Any? {
        var value = wrapperMap[param.name]?.value?.value

        // A missing or empty value, or a focused field, falls back to the operation's value
        if (value != null && (value !is String || value.isNotEmpty())) {
            if (wrapperMap[param.name]?.isFocused == true) {
                value = createParamValuePair(operation, param).second.value
            }
        } else {
            value = createParamValuePair(operation, param).second.value
        }

        // Guards callers against receiving a nested wrapper; this is reached only if a
        // ValueWrapper holds another ValueWrapper.
        if (value is ValueWrapper<*>) {
            throw IllegalStateException("Returning value cannot be of the type ValueWrapper")
        }

        return value
    }
}
