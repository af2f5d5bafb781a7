/*
 * Builds the screen content for an available app update from the config's hardUpdateAvailable
 * section, tagged APP_AVAILABLE_UPDATE. Each configured text is used as is when it has non-space
 * characters, and a blank one is replaced by a string resource. A missing section or a null text
 * yields an empty string rather than the resource, so "  " becomes the resource text but null
 * becomes "".
 */
package ru.ralveno.update_app.ui.screen.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.update_app.InternalUpdate
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.update_app.R
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.update_app.ui.screen.ShowData

internal class UpdateAvailableMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<InternalUpdate, ShowData> {

    override fun map(model: InternalUpdate): ShowData {
        val hard = model.hardUpdateAvailable
        return ShowData(
            icon = R.drawable.c,
            title = hard?.mainLabel?.ifBlank { resourceRepository.getString(R.string.c) } ?: "",
            subtitle = hard?.mainSubLabel?.ifBlank { resourceRepository.getString(R.string.b) } ?: "",
            buttonName = hard?.buttonName?.ifBlank { resourceRepository.getString(R.string.a) } ?: "",
            description = hard?.description?.ifBlank { resourceRepository.getString(R.string.h) } ?: "",
            eventType = AppUpdateEventType.APP_AVAILABLE_UPDATE
        )
    }
}
