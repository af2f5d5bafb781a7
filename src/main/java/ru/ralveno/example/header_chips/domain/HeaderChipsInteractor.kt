/*
 * Defines the single call that supplies header chip containers for display.
 */
package ru.ralveno.example.header_chips.domain

import ru.ralveno.data.models.containers.DashboardChipsContainer

interface HeaderChipsInteractor {

    fun getChips(): List<DashboardChipsContainer>
}
