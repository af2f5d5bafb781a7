/*
 * Declares how the draft screen gets its list of draft application containers.
 */
package ru.ralveno.example.applications.depositDraft.domain

import ru.ralveno.data.models.containers.DepositDraftApplicationContainer

interface DepositDraftApplicationsInteractor {
    fun loadApplications(): List<DepositDraftApplicationContainer>
}
