/*
 * Builds the containers anew on every read. The getter fetches the dashboard model from the
 * contracts repository and maps it, so nothing is cached between calls.
 */
package ru.ralveno.example.investments.alfacapital.domain

import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.investments.alfacapital.domain.mappers.DashboardModelToAlfaCapitalInvestContainerMapper

class AlfaCapitalInteractorImpl(
  private val contractsRepository: ContractsRepository,
  private val mapper: DashboardModelToAlfaCapitalInvestContainerMapper
) : AlfaCapitalInteractor {

  /**
   * Each access repeats both the repository call and the mapping.
   */
  override val containers: List<AlfaCapitalInvestContainer>
    get() = mapper.map(contractsRepository.getDashboardModel())

}
