/*
 * Gson-mapped parameter type that holds the strings standing for true and false; either may be
 * null.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoolParameterType(
    @SerializedName("trueValue")
    val trueValue: String?,

    @SerializedName("falseValue")
    val falseValue: String?
) : PaymentParameterType()
