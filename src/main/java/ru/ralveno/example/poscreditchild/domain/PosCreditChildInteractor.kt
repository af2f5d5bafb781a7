/*
 * Supplies POS credit child containers to the child screen's view model.
 */
package ru.ralveno.example.poscreditchild.domain

import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer

interface PosCreditChildInteractor {
    fun getItems(): List<PosCreditChildContainer>
}
