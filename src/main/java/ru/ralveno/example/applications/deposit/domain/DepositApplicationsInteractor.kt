/*
 * Declares the domain contract for loading deposit application containers.
 */
package ru.ralveno.example.applications.deposit.domain

import ru.ralveno.data.models.containers.DepositApplicationContainer

interface DepositApplicationsInteractor {
    fun loadApplications(): List<DepositApplicationContainer>
}
