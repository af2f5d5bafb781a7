/*
 * Maps operation codes from data to operation kinds, each with an optional drawable resource.
 * Lookup goes through a map built once from all constants.
 */
package ru.ralveno.data.model

import ru.ralveno.map.R

/**
 * Тип операции
 *
 * @property operationCode Код операции
 * @property resDrawable id картинки
 */
enum class OperationType(val operationCode: String, val resDrawable: Int?) {
    CANCEL_CREDIT("cancelCredit", R.drawable.s),
    CARD_ACCOUNT("cardAccount", R.drawable.n),
    CONTRIBUTION("contribution", R.drawable.i),
    REFILL("refill", R.drawable.t),
    CREDIT_CARDS("creditCards", R.drawable.h),
    ESIA("esia", R.drawable.k),
    GET_CASH("getCash", R.drawable.u),
    PUT_CASH("putCash", R.drawable.q),
    INSURANCE("insurance", R.drawable.l),
    PAYMENTS("payments", R.drawable.p),
    PENSION("pension", R.drawable.v),
    REFIN("refin", R.drawable.r),
    EDU("edu", R.drawable.j),
    /**
     * The code differs from the constant name here: CREDIT matches "cashCredit".
     */
    CREDIT("cashCredit", R.drawable.m),
    BIOMETRY("biometry", R.drawable.g),
    OTHER("other", R.drawable.o),
    /**
     * From here on the kinds have no drawable, so resDrawable is null and callers must handle a
     * missing image.
     */
    NOW("now", null),
    HOLIDAYS("holidays", null),
    HOURS("hours", null),
    UNDEFINED("undefined", null);

    companion object {
        private val map: Map<String, OperationType> = values().associateBy(OperationType::operationCode)

        /**
         * Matching is exact and case-sensitive, and an unknown code returns null rather than
         * UNDEFINED.
         */
        fun findByCode(type: String): OperationType? {
            return map[type]
        }
    }
}
