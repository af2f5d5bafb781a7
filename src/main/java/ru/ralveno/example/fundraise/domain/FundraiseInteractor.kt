/*
 * Domain contract for reading fundraise containers, returned directly rather than asynchronously.
 */
package ru.ralveno.example.fundraise.domain

import ru.ralveno.data.models.containers.FundraiseContainer

interface FundraiseInteractor {
    fun getContainers(): List<FundraiseContainer>
}
