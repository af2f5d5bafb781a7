package ru.ralveno.example.poscredit.domain

import ru.ralveno.data.models.containers.contracts.PosCreditContainer

/**
 * Бизнес-логика экрана ПОС-кредитов.
 */
interface PosCreditInteractor {

    /**
     * Контейнеры ПОС-кредитов.
     */
    fun getPosCreditContainers(): List<PosCreditContainer>
}
