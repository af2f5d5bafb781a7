/*
 * Declares how callers obtain the current credit order, which may be absent.
 */
package ru.ralveno.example.draft_loan.domain

import ru.ralveno.data.models.contract.loan.CreditOrder

interface DraftLoanInteractor {
    fun getCreditOrder(): CreditOrder?
}
