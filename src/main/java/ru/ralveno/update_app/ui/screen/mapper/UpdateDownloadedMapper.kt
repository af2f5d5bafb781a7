/*
 * Builds the screen content for a downloaded update from hardUpdateDonwloaded, tagged
 * APP_INSTALL_UPDATE. The fallback rule matches the other mappers: a blank configured text is
 * replaced by a string resource, and a null text or a missing section gives "". The description
 * falls back to the same resource, R.string.h, as the available-update screen.
 */
package ru.ralveno.update_app.ui.screen.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.update_app.InternalUpdate
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.update_app.R
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.update_app.ui.screen.ShowData

internal class UpdateDownloadedMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<InternalUpdate, ShowData> {

    override fun map(model: InternalUpdate): ShowData {
        val hard = model.hardUpdateDonwloaded
        return ShowData(
            icon = R.drawable.d,
            title = hard?.mainLabel?.ifBlank { resourceRepository.getString(R.string.m) } ?: "",
            subtitle = hard?.mainSubLabel?.ifBlank { resourceRepository.getString(R.string.l) } ?: "",
            buttonName = hard?.buttonName?.ifBlank { resourceRepository.getString(R.string.k) } ?: "",
            description = hard?.description?.ifBlank { resourceRepository.getString(R.string.h) } ?: "",
            eventType = AppUpdateEventType.APP_INSTALL_UPDATE
        )
    }
}
