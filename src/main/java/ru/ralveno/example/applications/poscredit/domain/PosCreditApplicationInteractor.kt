/*
 * Domain contract for getting the POS credit applications as containers.
 */
package ru.ralveno.example.applications.poscredit.domain

import ru.ralveno.data.models.containers.PosCreditApplicationContainer

interface PosCreditApplicationInteractor {

    fun getPosCreditApplications(): List<PosCreditApplicationContainer>

}
