/*
 * Builds the recycler item for one identification application container. The container's id, image
 * name, dashboard text, url and model type pass straight through, and a null image name becomes an
 * empty string, which the delegate's blank check skips. The status chooses an icon and text colour
 * from ResourceRepository.
 */
package ru.ralveno.example.applications.online_card.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.IdentificationApplicationContainer
import ru.ralveno.data.models.postbankdbo.model.identification.IdentificationApplicationStatus
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.applications.online_card.ui.delegate.OnlineCardApplicationDelegate.OnlineCardApplicationAdapterType
import ru.ralveno.products.R

class OnlineCardApplicationContainerToOnlineCardApplicationUIModelMapper(
	private val resourceRepository: ResourceRepository
) : Mapper<IdentificationApplicationContainer, OnlineCardApplicationAdapterType> {

	override fun map(model: IdentificationApplicationContainer): OnlineCardApplicationAdapterType {
		val imageName = model.getImageName() ?: ""
		val statusText = resourceRepository.getString(R.string.online_card_application_title)
		val title2 = model.getDashboardText()

		val url = model.getStatusUrl()

		// IN_PROGRESS and ERROR each give their own drawable and colour, destructured from the
		// pair.
		val (statusIcon, statusTextColor) = when (model.getStatus()) {
			IdentificationApplicationStatus.IN_PROGRESS -> Pair(
				resourceRepository.getDrawable(R.drawable.ic_application_in_progress),
				resourceRepository.getColor(R.color.application_in_progress)
			)
			IdentificationApplicationStatus.ERROR -> Pair(
				resourceRepository.getDrawable(R.drawable.ic_application_error),
				resourceRepository.getColor(R.color.application_error)
			)
		}

		// The resource string goes into title and the dashboard text into statusText, so the
		// delegate shows the dashboard text in the status-coloured title view; order is fixed at
		// 0.1 and read back through amount.
		return OnlineCardApplicationAdapterType(
			applicationId = model.getApplicationId(),
			imageName = imageName,
			title = statusText,
			statusText = title2,
			statusIcon = statusIcon,
			statusTextColor = statusTextColor,
			modelType = model.modelType,
			order = 0.1,
			url = url
		)
	}
}
