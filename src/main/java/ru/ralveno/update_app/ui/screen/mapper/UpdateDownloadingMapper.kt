/*
 * Builds the screen content shown while an update downloads, from hardUpdateDonwloading, tagged
 * APP_DOWNLOADING_UPDATE. Only the title and subtitle come from config, with a blank text replaced
 * by a string resource and a null text or missing section giving "". The button name and
 * description are always empty strings.
 */
package ru.ralveno.update_app.ui.screen.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.update_app.InternalUpdate
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.update_app.R
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.update_app.ui.screen.ShowData

internal class UpdateDownloadingMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<InternalUpdate, ShowData> {

    override fun map(model: InternalUpdate): ShowData {
        val hard = model.hardUpdateDonwloading
        return ShowData(
            icon = R.drawable.b,
            title = hard?.mainLabel?.ifBlank { resourceRepository.getString(R.string.g) } ?: "",
            subtitle = hard?.mainSubLabel?.ifBlank { resourceRepository.getString(R.string.f) } ?: "",
            buttonName = "",
            description = "",
            eventType = AppUpdateEventType.APP_DOWNLOADING_UPDATE
        )
    }
}
