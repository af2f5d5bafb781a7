package ru.ralveno.ui.chat.dialogs

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import java.util.Date
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.DialogChatChoiceBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.chat.ChatTag
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.text.DateUtils

/**
 * Bottom sheet that turns the tag's message template into text by filling in a chosen product's
 * agreement id and a date range, then hands the result to listener.
 */
class ChatChoiceBottomDialog :
	BaseBottomSheetDialogFragment<DialogChatChoiceBinding>(DialogChatChoiceBinding::inflate) {

	companion object {
		const val minDate: Long = 1483228800000
		val maxDate: Long = Date().time

		/**
		 * Fields are set on the instance rather than through an arguments Bundle, so a fragment
		 * the framework recreates with the no-arg constructor has tag and listener uninitialized;
		 * onViewCreated checks for that.
		 */
		fun create(
			tag: ChatTag,
			productsList: List<ChatLiteBaseContainer>?,
			listener: (String?, Boolean) -> Unit
		): ChatChoiceBottomDialog {
			val dialog = ChatChoiceBottomDialog()
			dialog.tag = tag
			dialog.productsList = productsList
			dialog.listener = listener
			return dialog
		}
	}

	/**
	 * Stays empty until setPeriods runs, and the primary button treats empty as "no period
	 * chosen".
	 */
	private var period: String = ""
	/**
	 * Both calendars start at the start of today and are reused by setPeriods, which overwrites
	 * their time rather than creating new objects.
	 */
	private var periodFrom: Calendar? = DateUtils.startOfToday()
	private var periodTo: Calendar? = DateUtils.startOfToday()
	lateinit var listener: (String?, Boolean) -> Unit
	var productsList: List<ChatLiteBaseContainer>? = null
	private var selectedChatLiteBaseContainer: ChatLiteBaseContainer? = null
	lateinit var tag: ChatTag

	override fun getTheme(): Int = R.style.BottomSheetDialogTheme

	/**
	 * Does nothing unless both ends are given; the subtitle shows "from - to", while period holds
	 * the phrase substituted for $period in the template.
	 */
	private fun setPeriods(from: Long?, to: Long?) {
		if (from == null || to == null) return
		if (periodFrom == null) periodFrom = DateUtils.startOfToday()
		if (periodTo == null) periodTo = DateUtils.startOfToday()
		periodFrom?.timeInMillis = from
		periodTo?.timeInMillis = to
		val fromDateText = DateUtils.Format.formatSpacedDate(periodFrom?.time)
		val toDateText = DateUtils.Format.formatSpacedDate(periodTo?.time)
		val subtitle = "$fromDateText - $toDateText"
		period = "c $fromDateText по $toDateText"
		binding.subtitle.text = subtitle
	}

	/**
	 * The click listener is attached only when a list, a current selection and productTypeFilters
	 * all exist; otherwise tapping the picker does nothing.
	 */
	private fun setProductPickerClickListener() {
		val originalList = productsList ?: return
		val currentSelected = selectedChatLiteBaseContainer
		currentSelected ?: return

		val includeProductIds = tag.message?.productTypeFilters ?: return

		binding.itemPicker.let {
			it.setDebouncedClickListener {
				// The filter runs again on every click, so it uses whatever productsList held when
				// this listener was set up.
				val filterList = originalList
					.filter { container -> includeProductIds.contains(container.productType) }
				it.showPicker(
					childFragmentManager,
					getString(R.string.chat_choice_product_picker_title),
					filterList.map { ChatLiteBaseModelContainer(it) },
					ChatLiteBaseModelContainer(currentSelected)
				) {
					// A null pick clears the selection.
					selectedChatLiteBaseContainer = it?.model
					binding.itemPicker.itemPickerContentModel
						.bind(selectedChatLiteBaseContainer?.let { ChatLiteBaseModelContainer(it) })
				}
			}
		}
	}

	private fun setupProductPickerDialog() {
		// Disabled when no product matched the filters, leaving the empty text set below on
		// display.
		binding.itemPicker.isEnabled = selectedChatLiteBaseContainer != null

		binding.itemPicker.itemPickerContentModel.emptyText = "У вас нет подходящих продуктов"
		setProductPickerClickListener()
		binding.itemPicker.itemPickerContentModel
			.bind(selectedChatLiteBaseContainer?.let { ChatLiteBaseModelContainer(it) })

		// The margin is cleared only when the view sits in a ConstraintLayout; other layout params
		// are left untouched.
		val params = binding.itemPicker.itemPickerContentModel.layoutParams
		if (params is ConstraintLayout.LayoutParams) {
			params.marginStart = 0
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Covers the recreated-fragment case from create: the dialog closes itself before anything
		// reads tag or listener.
		if (!::tag.isInitialized || !::listener.isInitialized) {
			dismissAllowingStateLoss()
			return
		}

		binding.itemPicker.setVisible(tag.message?.includeAgreement == true)
		binding.optionsContainer.setVisible(tag.message?.includeDate == true)
		binding.title.text = tag.name
		if (tag.message?.includeAgreement == true) {
			// The default selection is the first product whose productType is in the filters, or
			// null if none match.
			selectedChatLiteBaseContainer = productsList?.find {
				tag.message?.productTypeFilters?.contains(it.productType) == true
			}
			setupProductPickerDialog()
		}

		if (tag.message?.includeDate == true) {
			binding.optionsContainer.setDebouncedClickListener {
				DateRangePickerDialog(
					getString(R.string.chat_choice_period_picker_title),
					minDate,
					// allow picking up to one day past the current date
					maxDate + 86_400_000L,
					maxDate,
					maxDate,
					::setPeriods
				).show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
			}
		}

		// The checks run in order: a missing product reports (null, false) and closes; a missing
		// period reports (null, true) and keeps the dialog open so a range can still be chosen.
		binding.primaryButton.setDebouncedClickListener {
			if (tag.message?.includeAgreement == true && selectedChatLiteBaseContainer == null) {
				listener(null, false)
				dialog?.dismiss()
				return@setDebouncedClickListener
			}
			if (tag.message?.includeDate == true && period.isEmpty()) {
				listener(null, true)
				return@setDebouncedClickListener
			}
			// A null template stays null through both replacements and reaches listener as null
			// with false. For example, "$agreementId for $period" becomes the selected id followed
			// by the period phrase; the escaped dollar signs are literal text, not string
			// templates.
			var template = tag.message?.template
			template = if (tag.message?.includeAgreement == true)
				template?.replace(
					"\$agreementId",
					selectedChatLiteBaseContainer?.agreementId.orEmpty()
				)
			else
				template
			template = if (tag.message?.includeDate == true)
				template?.replace("\$period", period)
			else
				template
			listener(template, false)
			dialog?.dismiss()
		}
		binding.backButton.setDebouncedClickListener {
			dialog?.dismiss()
		}
	}

}
