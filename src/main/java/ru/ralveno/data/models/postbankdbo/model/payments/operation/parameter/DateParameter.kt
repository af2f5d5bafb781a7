package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.DateParameterType

/**
 * Параметр даты
 */
@Parcelize
class DateParameter() : PaymentParameter<DateParameterType>(), Parcelable
