/*
 * Declares one synchronous call that returns cyber card status containers.
 */
package ru.ralveno.example.applications.cybercardstatus.domain

import ru.ralveno.data.models.containers.CyberCardStatusContainer

interface CyberCardStatusInteractor {

    fun loadItems(): List<CyberCardStatusContainer>
}
