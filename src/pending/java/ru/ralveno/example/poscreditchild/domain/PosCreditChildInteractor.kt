package ru.ralveno.example.poscreditchild.domain

interface PosCreditChildInteractor {
    /**
     * Returns child containers built from the current dashboard data.
     */
    fun getItems(): List<PosCreditChildContainer>
}
