/*
 * Pulls the inaccessibility message text out of a dashboard model and wraps it in a message model
 * inside a container.
 */
package ru.ralveno.example.inaccessibility.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.data.models.containers.InaccessibilityMessageModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToInaccessibilityMessageMapper :
    Mapper<Dbo2DashboardModel?, InaccessibilityMessageContainer?> {

    /**
     * A null model or a null message makes the chain return null, so a container is only built
     * around a present message.
     */
    override fun map(model: Dbo2DashboardModel?): InaccessibilityMessageContainer? = model
        ?.inaccessibilityMessage
        ?.let {
            InaccessibilityMessageContainer(
                InaccessibilityMessageModel(
                    it
                )
            )
        }
}
