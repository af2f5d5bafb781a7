package ru.ralveno.ui.payments.current.focusedview.base

import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

/**
 * A wrapper built from one payment parameter.
 */
interface ParameterizedWrapper {
    val parameter: PaymentParameter<*>
}
