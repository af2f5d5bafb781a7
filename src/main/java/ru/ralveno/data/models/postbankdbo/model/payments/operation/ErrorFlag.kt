/*
 * Gson fills moneyFlag from the JSON key NOT_ENOUGH_MONEY, or leaves its initial value when
 * absent.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

class ErrorFlag {
    @SerializedName("NOT_ENOUGH_MONEY")
    var moneyFlag: String? = ""
}
