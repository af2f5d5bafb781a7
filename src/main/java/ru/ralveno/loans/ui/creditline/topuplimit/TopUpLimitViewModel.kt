/*
 * Builds the content of the credit line limit top-up screen and publishes it as states on one
 * LiveData. updateView takes the texts from the remote page config whose type is
 * INCREASE_CREDIT_LINE_LIMIT, or from string resources when no such page exists. In both cases the
 * default bank name is replaced with partner when one is given. openWebView posts a separate
 * OpenWebView state that carries the URL.
 */
package ru.ralveno.loans.ui.creditline.topuplimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.config.Type
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.loans.R
import ru.ralveno.ui.base.mvvm.BaseViewModel

class TopUpLimitViewModel(
	private val configRepository: ConfigRepository,
	private val resourceRepository: ResourceRepository,
	private val agreeId: String?,
	private val toCode: String?,
	private val partner: String?
) : BaseViewModel() {

	/**
	 * Every method writes here with postValue, so callers need not be on the main thread.
	 */
	private val viewData = MutableLiveData<TopUpLimitViewState>()

	fun getViewData(): LiveData<TopUpLimitViewState> = viewData

	fun openWebView() {
		// If either value is null, nothing is posted and the screen gets no URL.
		if (agreeId != null && toCode != null) {
			// The config id goes in front of the resource URL pattern, which is formatted with
			// agreeId and toCode.
			val url = "${configRepository.getConfigId()}${resourceRepository.getFormattedString(R.string.top_up_limit_url, agreeId, toCode)}"
			viewData.postValue(OpenWebView(url))
		}
	}

	fun updateView() {
		// A null config, null pages or no matching page all lead to the resource fallback below.
		val pageData = configRepository.getPosCreditConfig()?.pages?.find { it.type == Type.INCREASE_CREDIT_LINE_LIMIT }
		if (pageData != null) {
			// The default bank name in the texts is replaced with the partner's name when one is given
			val bankName = resourceRepository.getString(R.string.top_up_limit_bank_name)
			val steps = mutableListOf<String?>()
			// Null steps give an empty list, and the steps keep their config order.
			pageData.steps?.forEach {
				var text: String? = it.text
				if (partner != null) {
					text = it.text.replace(bankName, partner)
				}
				steps.add(text)
			}
			var description: String? = pageData.description
			if (partner != null && description != null) {
				description = description.replace(bankName, partner)
			}
			viewData.postValue(
				UpdateView(
					toolbarTitle = pageData.header,
					imgBannerName = pageData.backgroundImageName,
					imgSubBannerName = pageData.approvedImageName,
					description = description,
					listStep = steps,
					buttonTitle = pageData.buttonName
				)
			)
		} else {
			// The fallback always shows exactly two steps and no banner images.
			val bankName = resourceRepository.getString(R.string.top_up_limit_bank_name)
			var descriptionLabel = resourceRepository.getString(R.string.top_up_limit_description)
			var stepOne = resourceRepository.getString(R.string.top_up_limit_step_first)
			var stepTwo = resourceRepository.getString(R.string.top_up_limit_step_second)
			if (partner != null) {
				descriptionLabel = descriptionLabel.replace(bankName, partner)
				stepOne = stepOne.replace(bankName, partner)
				stepTwo = stepTwo.replace(bankName, partner)
			}
			viewData.postValue(
				UpdateView(
					toolbarTitle = resourceRepository.getString(R.string.top_up_limit_title),
					imgBannerName = null,
					imgSubBannerName = null,
					description = descriptionLabel,
					listStep = listOf(
						stepOne,
						stepTwo
					),
					buttonTitle = resourceRepository.getString(R.string.top_up_limit_button)
				)
			)
		}
	}
}
