/*
 * Declares the single call that supplies debit card application containers.
 */
package ru.ralveno.example.applications.depositcard.domain

import ru.ralveno.data.models.containers.DebitCardApplicationContainer

interface DepositCardApplicationInteractor {
    fun getApplications(): List<DebitCardApplicationContainer>
}
