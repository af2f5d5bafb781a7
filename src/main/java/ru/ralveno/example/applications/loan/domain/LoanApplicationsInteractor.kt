/*
 * Contract for fetching the short loan application list for display.
 */
package ru.ralveno.example.applications.loan.domain

import ru.ralveno.data.models.containers.LoanApplicationShortContainer

interface LoanApplicationsInteractor {

    fun loadApplications(): List<LoanApplicationShortContainer>
}
