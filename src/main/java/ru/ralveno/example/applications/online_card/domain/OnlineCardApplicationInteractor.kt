/*
 * Domain contract that supplies identification application containers for the online card screen.
 */
package ru.ralveno.example.applications.online_card.domain

import ru.ralveno.data.models.containers.IdentificationApplicationContainer

interface OnlineCardApplicationInteractor {
    fun loadApplications(): List<IdentificationApplicationContainer>
}
