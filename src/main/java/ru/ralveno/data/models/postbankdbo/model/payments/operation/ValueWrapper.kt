/*
 * Holds a payment value with an optional error message, plus extensions that read the money fields
 * of a wrapped MoneyWrapper with zero fallbacks and rewrite their currency.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import java.io.Serializable

import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * Обекрта
 */
data class ValueWrapper<T>(
    var value: T?,
    var error: String? = null,
) : Serializable {

    /**
     * Equal only to another instance of exactly this class whose value and error are both equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ValueWrapper::class.java) return false
        if (other !is ValueWrapper<*>) return false
        return other.value == value && other.error == error
    }
}

fun ValueWrapper<MoneyWrapper>.feeLong(): Long = value?.fee?.amount ?: 0

/**
 * Elvis binds before !=, so this is false when value or fee is null and also when the fee amount
 * is exactly -100.
 */
fun ValueWrapper<MoneyWrapper>.hasFee(): Boolean = value?.fee?.amount ?: -100 != -100L

fun ValueWrapper<MoneyWrapper>.sum(): MoneyModel = value?.sum ?: MoneyModel(0)

fun ValueWrapper<MoneyWrapper>.sumLong(): Long = value?.sum?.amount ?: 0

fun ValueWrapper<MoneyWrapper>.updateCurrency(currencyCode: String?) {
    // A null code leaves every field unchanged; otherwise each non-null money field is rebuilt
    // with its same amount and the new code.
    currencyCode ?: return
    value?.sum?.let {
        value?.apply { sum = MoneyModel(it.amount.toDouble(), currencyCode) }
    }
    value?.fee?.let {
        value?.apply { fee = MoneyModel(it.amount.toDouble(), currencyCode) }
    }
    value?.total?.let {
        value?.apply { total = MoneyModel(it.amount.toDouble(), currencyCode) }
    }
    value?.targetAmount?.let {
        value?.apply { targetAmount = MoneyModel(it.amount.toDouble(), currencyCode) }
    }
}

fun ValueWrapper<String>.valueOrEmpty(): String = value.orEmpty()
