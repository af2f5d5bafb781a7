/*
 * Fetches the dashboard model from ContractsRepository and maps it into goal containers; each
 * loadGoals call asks the repository again.
 */
package ru.ralveno.example.goal.domain

import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.goal.domain.mappers.DashboardModelToGoalContainerMapper

class GoalInteractor(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToGoalContainerMapper
) {

    fun loadGoals(): List<GoalContainer> =
        mapper.toGoalContainers(contractsRepository.getDashboardModel())

}
