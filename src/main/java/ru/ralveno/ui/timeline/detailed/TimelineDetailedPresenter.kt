/*
 * Turns one timeline operation's receipt detail into display rows for TimelineDetailedView and
 * fetches its documents. loadReceipt requests the receipt by operationId and receiptType on the io
 * scheduler and passes the result to showTimelineDetail. That method takes the first event item,
 * and buildItems orders its schema fields by sortOrder, matches each field to a parameter value,
 * formats dates and amounts, and appends one row per available document. requestLink and
 * downloadDocument fetch files and hand the result to the view. Every subscription goes through
 * addDisposable.
 */
package ru.ralveno.ui.timeline.detailed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.TimelineEventDetailModel
import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.detail.ItemsItem
import ru.ralveno.data.models.timeline.detail.ParamValuesItem
import ru.ralveno.data.models.timeline.detail.SchemaItem
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.timeline.R
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.Config
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

/**
 * event and category are used only for the header row, while operationId and receiptType key both
 * the receipt and the report requests.
 */
class TimelineDetailedPresenter(
		private val operationId: String,
		private val event: TimelineEventModel?,
		private val category: TimelineEventCategoryModel?,
		private val receiptType: String
) : RxPresenter<TimelineDetailedView>(), KoinComponent {

	val timelineRepository: TimelineRepository by inject()
	val contractsRepository: ContractsRepository by inject()

	private fun formatDate(rawDate: String?, formatter: SimpleDateFormat): String? {
		var result: String? = rawDate
		try {
			// A null or unparsable date is caught here and the raw string is returned unchanged. The bank's time is
			// Moscow's, shown in the device's zone as the operation's sheet shows it (getDateInDeviceFromTimestamp).
			result = formatter.format(DateUtils.parseIsoMoscow(rawDate!!))
		} catch (ignored: Exception) {
		}

		return result
	}

	/**
	 * The header row is marked by the true flag and carries no caption pair.
	 */
	private fun addHeaderItem(data: ArrayList<TimelineDetailedListItem>) {
		data.add(TimelineDetailedListItem(
				event,
				category,
				true,
				null
		))
	}

	/**
	 * A null or empty value drops the row, so a schema field with no matching parameter shows
	 * nothing, while a null title becomes "".
	 */
	private fun addItem(data: ArrayList<TimelineDetailedListItem>, titleCaption:String?, valueCaption:String?) {
		if (valueCaption.isNullOrEmpty()) {
			return
		}

		val value = Pair(titleCaption.orEmpty(), valueCaption)
		data.add(TimelineDetailedListItem(
				null,
				null,
				false,
				value
		))
	}

	fun showTimelineDetail(timelineDetail: TimelineEventDetailModel) {
		val items = timelineDetail.events?.items
		if (!items.isNullOrEmpty()) {
			// Only the first item is rendered, and any further items are ignored.
			val event: ItemsItem = items[0]

			view?.showItems(buildItems(event))

			if (event.ipsLogo) {
				view?.showLogo(R.drawable.ic_ips_logo)
			}

		} else {
			// A null or empty item list shows the load error instead of any rows.
			view?.showError(R.string.timeline_detail_load_error)
		}
	}

	fun buildItems(event: ItemsItem) : List<TimelineDetailedListItem> {
		val data: ArrayList<TimelineDetailedListItem> = ArrayList()
		// Because of this cast, the sortBy below reorders the event's own schema list in place.
		val schema: ArrayList<SchemaItem>? = event.schema as ArrayList<SchemaItem>?
		if (schema.isNullOrEmpty()) {
			// With no schema, the result is empty, so there is no header and no document rows
			// either.
			return data
		}

		// Parameters are keyed by fieldKey and looked up by the schema item's name, and a later
		// duplicate key replaces the earlier one.
		val values: HashMap<String?, ParamValuesItem> = HashMap()
		event.paramValues?.forEach { item ->
			if (item.fieldKey.isEmpty()) {
				return@forEach
			}
			values[item.fieldKey] = item
		}

		// sort items
		if (schema.size > 1) {
			// sortBy is stable, so fields with equal sortOrder keep their received order.
			schema.sortBy { it.sortOrder }
		}

		// add header
		addHeaderItem(data)

		// add other items

		schema.forEach { item ->
			if (item.type.isEmpty()) {
				addItem(data, item.displayName, values[item.name]?.value)
				return@forEach
			}

			when (item.type) {
				"dateTime" -> {
					addItem(data, item.displayName, formatDate(
							values[item.name]?.value,
							SimpleDateFormat("dd.MM.yyyy HH:mm", Config.RU_LOCALE)
					))

				}
				"date" -> {
					addItem(data, item.displayName, formatDate(
							values[item.name]?.value,
							SimpleDateFormat("dd.MM.yyyy", Config.RU_LOCALE)
					))
				}
				"amount" -> {
					// The amount is expected as "minor//currency", so "150000//RUB" gives amount
					// 150000 and currency "RUB" for MoneyStringBuilder, and any other shape falls
					// back to the raw value.
					val param: List<String>? = values[item.name]?.value?.split("//")
					if (param != null && param.size == 2) {
						try {
							if (param[0].isEmpty()) {
								// An empty minor-unit part skips this field entirely rather than
								// showing the raw value.
								return@forEach
							}
							val amount = param[0].toLong()
							val currency = param[1]
							addItem(data, item.displayName,
									MoneyUtils
											.MoneyStringBuilder()
											.setAmountFromMinor(amount)
											.setCurrencyCode(currency)
											.build()
											.toString()
							)
						} catch (e: Exception) {
							// A non-numeric amount, or a builder failure, shows the unformatted
							// value.
							addItem(data, item.displayName, values[item.name]?.value)
						}
					} else {
						addItem(data, item.displayName, values[item.name]?.value)
					}
				}
				else -> {
					addItem(data, item.displayName, values[item.name]?.value)
				}
			}

		}

		// add documents
		val docs = event.availableDocuments
		if (docs != null) {
			for (doc in docs) {
				// Document rows come after all schema rows and use the title as both caption and
				// value, plus the document's link URL.
				data.add(TimelineDetailedListItem(
						null,
						null,
						false,
						Pair(doc.title, doc.title),
						doc.linkURL
				))
			}
		}

		return data
	}

	/**
	 * The view's progress is shown on subscribe and hidden on both success and error, before the
	 * link is opened or the error is shown.
	 */
	fun requestLink(url: String?) {
		if (url == null) {
			return
		}

		addDisposable(contractsRepository.downloadByUrl(url)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe { view?.showProgress() }
				.subscribe({ uri ->
					view?.hideProgress()
					view?.openLink(uri!!)
				}, { _ ->
					view?.hideProgress()
					view?.showError(R.string.timeline_document_error)
				})
		)
	}

	fun downloadDocument() {
		// doFinally hides progress after either outcome, and the returned path is passed to
		// openFile.
		addDisposable(timelineRepository.getReport(operationId, receiptType)
				.doOnSubscribe { view?.setProgressVisible(true) }
				.doFinally { view?.setProgressVisible(false) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ path -> view?.openFile(path!!) }, {
					view?.showError(R.string.timeline_document_error)
				})
		)
	}

	fun closeView() {
		view?.close()
	}

	fun loadReceipt() {
		addDisposable(timelineRepository.getReceipt(operationId, receiptType)
				.doOnSubscribe { view?.setProgressVisible(true) }
				.doFinally { view?.setProgressVisible(false) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ detail ->
					showTimelineDetail(detail!!)
					// The inaccessibility message is shown after the rows, and it is shown even
					// when showTimelineDetail reported the load error.
					val message = detail.inaccessibilityMessage
					if (message != null) {
						view?.showInaccessibilityMessage(message)
					}
				}, {
					view?.showError(R.string.timeline_detail_load_error)
				})
		)
	}
}
