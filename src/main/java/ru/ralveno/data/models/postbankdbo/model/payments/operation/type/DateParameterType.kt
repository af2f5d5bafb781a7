/*
 * Gson-mapped parameter type that carries optional minimum and maximum dates as unparsed strings.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateParameterType(
    @SerializedName("minDate")
    val minDate: String?,

    @SerializedName("maxDate")
    val maxDate: String?
) : PaymentParameterType()
