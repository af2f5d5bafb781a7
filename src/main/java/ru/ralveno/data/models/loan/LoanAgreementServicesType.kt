/*
 * Lists loan agreement services, each carrying a fixed typeName string that can differ from the
 * constant's name.
 */
package ru.ralveno.data.models.loan

enum class LoanAgreementServicesType(val typeName: String) {
    SKIP_PAYMENT("skipPayment"),
    CHANGE_PAYMENT_DATE("changePaymentDate"),
    REDUCE_PAYMENT("reducePayment"),
    EARLY_REPAYMENT("earlyRepayment"),
    CALCULATE_FULL_REPAYMENT("findOutTheDebt")
}
