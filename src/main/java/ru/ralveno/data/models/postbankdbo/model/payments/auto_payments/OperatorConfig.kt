/*
 * Holds an operator's payment limits: per-payment minimum and maximum, a list of minimum balances
 * and a monthly cap. Gson fills it through the annotated fields, while the secondary constructor
 * reads the same keys from a JsonObject by hand.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.auto_payments

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class OperatorConfig(
    // минимальная сумма на платеж
    var minPayAmount: Double = 0.0,
    // макисмальная сумма одного платежа
    var maxPayAmount: Double = 0.0,
    // список минимальных сумм баланса
    @SerializedName("minBalance")
    var minBalanceList: List<Double> = emptyList(),
    // максимальная сумма платежей, которую можно выплатить за месяц
    var maxMonthlyAmount: Double = 0.0
) : BaseModel() {

    /**
     * Starts from the zero defaults of this() and then overwrites every field, so what JsonUtils
     * returns for a missing key decides the final values.
     */
    constructor(sourceObject: JsonObject?) : this() {
        minPayAmount = JsonUtils.getDouble(sourceObject, "minPayAmount")
        maxPayAmount = JsonUtils.getDouble(sourceObject, "maxPayAmount")
        val minBalances = JsonUtils.getJsonArray(sourceObject, "minBalance")
        val balances = ArrayList<Double>()
        // Copies the elements in array order, and each one must convert through asDouble.
        for (i in 0 until minBalances.size()) balances.add(minBalances.get(i).asDouble)
        minBalanceList = balances
        maxMonthlyAmount = JsonUtils.getDouble(sourceObject, "maxMonthlyAmount")
    }

    override fun describeContents(): Int = 0
}
