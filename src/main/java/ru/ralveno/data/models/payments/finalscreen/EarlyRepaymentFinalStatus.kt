/*
 * The two values EarlyRepaymentFinalModel.status can take; Gson matches them by constant name.
 */
package ru.ralveno.data.models.payments.finalscreen

enum class EarlyRepaymentFinalStatus {
    SUCCESS,
    FAIL
}
