/*
 * Holds the detail screen's state and routes filter-group taps. onFilterGroupSelected posts either
 * a settings state or a select state to a LiveData, which the screen reads through viewData.
 * trackOpenProduct sends an open-product marketing event and keeps its subscription in the
 * inherited subscriptions container. Both the success handler and the error handler of that event
 * do nothing.
 */
package ru.ralveno.products_showcase.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.products_showcase.common.BaseShowCaseViewModel

internal class ShowCaseDetailViewModel(private val marketingEventInteractor: MarketingEventInteractor) :
		BaseShowCaseViewModel() {

	private val mutableViewData = MutableLiveData<ShowCaseDetailViewState>()

	val viewData: LiveData<ShowCaseDetailViewState>
		get() = mutableViewData

	// A group needs the settings screen when it has several filters or several values to choose from
	private fun isMultiValueGroup(filterGroup: FilterGroup): Boolean {

		if (filterGroup.filters.size > 1) { return true }

		// Reached only when there is exactly one filter, and an empty filters list makes
		// filters[0] throw. For example, one filter with three values returns true, and one filter
		// with a single value returns false.
		return filterGroup.filters[0].values.size > 1

	}

	fun trackOpenProduct() {
		subscriptions.add(
				marketingEventInteractor
						.sendEventOfSubType(EventType.OPEN_PRODUCT, EventSubType.DEBIT_CARD_BONUS)
						.subscribe({ onOpenProductEventComplete() },
						{
							ignoreError3(it)
						})
		)
	}

	private fun onOpenProductEventComplete() {

	}

	private fun ignoreError3(it: Throwable) {

	}


	fun onFilterGroupSelected(filterGroup: FilterGroup) {

		if(isMultiValueGroup(filterGroup))

			// postValue can be called from any thread, but observers see only the latest value, so
			// rapid posts may collapse into one.
			mutableViewData.postValue(ShowFilterSettings(filterGroup))

		else

			mutableViewData.postValue(SelectFilter(filterGroup))
	}
}
