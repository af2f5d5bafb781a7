package ru.lantero.Prometheus.ui.activity.common

import com.google.gson.reflect.TypeToken

import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

// Gson type token for deserializing a list of payment parameters
class PaymentParameterListToken: TypeToken<ArrayList<PaymentParameter<*>>>() {}
