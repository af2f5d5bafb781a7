/*
 * Captures the full generic type ArrayList<PaymentParameter<*>>, so Gson can deserialize a JSON
 * array into that list despite type erasure.
 */
package ru.ralveno.ui.payments.current.operationweb

import com.google.gson.reflect.TypeToken
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

class PaymentParameterListTypeToken : TypeToken<ArrayList<PaymentParameter<*>>>()
