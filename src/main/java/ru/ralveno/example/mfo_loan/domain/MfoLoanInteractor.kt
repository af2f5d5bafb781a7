/*
 * Declares the one operation that supplies loan containers for the MFO loan list.
 */
package ru.ralveno.example.mfo_loan.domain

import ru.ralveno.data.models.containers.contracts.LoanContainer

interface MfoLoanInteractor {

    fun getMfoLoanContainers(): List<LoanContainer>
}
