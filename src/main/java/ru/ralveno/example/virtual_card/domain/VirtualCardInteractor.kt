package ru.ralveno.example.virtual_card.domain

import ru.ralveno.data.models.containers.contracts.ContractCardContainer

/**
 * Интерактор для экрана 'Виртуальная карта'.
 */
interface VirtualCardInteractor {
    /**
     * Returns one entry per card. The result is empty, not null, when no dashboard is loaded.
     */
    fun getVirtualCards(): List<ContractCardContainer>
}
