/*
 * Domain contract that exposes AlfaCapital investment contracts as containers.
 */
package ru.ralveno.example.investments.alfacapital.domain

import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer

interface AlfaCapitalInteractor {

  val containers: List<AlfaCapitalInvestContainer>

}
