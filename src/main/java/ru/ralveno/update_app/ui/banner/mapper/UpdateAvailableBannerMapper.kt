/*
 * Builds the banner shown when an app update is available: three strings are read from resources
 * and combined with the APP_AVAILABLE_UPDATE event type and the interactor's notification icon.
 * The fields of the incoming model do not change the result.
 */
package ru.ralveno.update_app.ui.banner.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.update_app.InternalUpdate
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.update_app.R
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.update_app.ui.banner.ShowData
import ru.ralveno.update_app.ui.model.AppUpdateEventType

internal class UpdateAvailableBannerMapper(
    private val resourceRepository: ResourceRepository,
    private val appUpdateInteractor: AppUpdateInteractor
) : Mapper<InternalUpdate, ShowData> {

    override fun map(model: InternalUpdate): ShowData {
        model.mainMenuUpdateAvailable
        // ShowData takes its arguments by position, so the three strings must stay in the order
        // its constructor expects.
        return ShowData(
            resourceRepository.getString(R.string.c),
            resourceRepository.getString(R.string.b),
            resourceRepository.getString(R.string.a),
            AppUpdateEventType.APP_AVAILABLE_UPDATE,
            appUpdateInteractor.getNotificationIcon()
        )
    }

}
