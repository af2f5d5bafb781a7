package ru.ralveno.example.applications.cybercardstatus.domain

interface CyberCardStatusInteractor {

    /**
     * Blocking call that returns the containers for the status list.
     */
    fun loadItems(): List<CyberCardStatusContainer>
}
