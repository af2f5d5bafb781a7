package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.MoneyParameterType

/**
 * Денежный атрибут
 */
@Parcelize
class MoneyParameter(
    var isFeeFromTotalAllowed: Boolean = false,
    private val feeFromTotal: Boolean = false,
) : PaymentParameter<MoneyParameterType>(), Parcelable
