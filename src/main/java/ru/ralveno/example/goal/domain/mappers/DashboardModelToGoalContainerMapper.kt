/*
 * Turns a dashboard model into goal containers, one per goal contract, each paired with that same
 * model's energyModel.
 */
package ru.ralveno.example.goal.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToGoalContainerMapper : Mapper<Dbo2DashboardModel, List<GoalContainer>> {

    fun toGoalContainers(model: Dbo2DashboardModel?): List<GoalContainer> {
        // A null model or null goalContracts gives an empty list rather than null.
        return model?.goalContracts?.map { GoalContainer(it, model.energyModel) } ?: listOf()
    }

}
