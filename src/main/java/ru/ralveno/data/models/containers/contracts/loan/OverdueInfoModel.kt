/*
 * Holds a loan's overdue-debt figures and builds them from a JSON object. The JSON constructor
 * starts from the all-default primary constructor, then reads the payment count, four money
 * amounts and a list of fee objects, turning any failure into a JsonValidationException. Fees sit
 * in a private mutable list and are handed out only as a copy.
 */
package ru.ralveno.data.models.containers.contracts.loan

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.JsonPath
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * Сведения о просроченной задолженности
 */
@Parcelize
data class OverdueInfoModel(

        /**
         * Сумма просроченных платежей
         */
        var overduePaymentsAmount: MoneyModel? = null,

        /**
         * Сумма просрочки
         */
        var overdueAmount: MoneyModel? = null,

        /**
         * Просроченная задолженность по основному долгу
         */
        var debtOverdueAmount: MoneyModel? = null,

        /**
         * Просроченные проценты
         */
        var interestOverdueAmount: MoneyModel? = null,

        /**
         * Количество просроченных платежей
         */
        var overduePaymentsCount: Int = 0,

        /**
         * Комиссии
         */
        var mFeesOverdueAmounts: MutableList<FeeModel> = mutableListOf()

) : BaseModel(), Parcelable {


    val feesOverdueAmounts: List<FeeModel>
        get() {
            // поле может оказаться null, если задано в обход проверок Kotlin
            if (mFeesOverdueAmounts == null) {
                mFeesOverdueAmounts = mutableListOf()
            }
            // A fresh ArrayList is returned on each read, so callers changing it never touch
            // mFeesOverdueAmounts.
            return ArrayList(mFeesOverdueAmounts)
        }

    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?) : this() {
        // A null source is accepted and leaves the defaults: null amounts, a count of 0 and no
        // fees.
        if (sourceObject != null) {
            try {
                overduePaymentsCount = JsonUtils.getInt(sourceObject, "overduePaymentsCount")

                overduePaymentsAmount = getMoneyField(sourceObject, "overduePaymentsAmount")
                overdueAmount = getMoneyField(sourceObject, "overdueAmount")
                debtOverdueAmount = getMoneyField(sourceObject, "debtOverdueAmount")
                interestOverdueAmount = getMoneyField(sourceObject, "interestOverdueAmount")

                // Each element matched by feesOverdueAmounts.* is treated as a JsonObject; an
                // element of another type fails when the loop uses it and is wrapped below.
                val feesOverdueAmounts = JsonPath.select(sourceObject, "feesOverdueAmounts.*") as List<JsonObject>
                for (feeObject in feesOverdueAmounts) {
                    mFeesOverdueAmounts.add(FeeModel(feeObject))
                }
            } catch (e: Exception) {
                // Any exception from the reads, the cast or FeeModel reaches the caller only as a
                // JsonValidationException.
                throw JsonValidationException(e)
            }

        }
    }

}
