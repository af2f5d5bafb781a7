/*
 * Supplies the loan containers that the loan screen lists.
 */
package ru.ralveno.example.loan.domain

import ru.ralveno.data.models.containers.contracts.LoanContainer

interface LoanInteractor {
    val loanContainers: List<LoanContainer>
}
