/*
 * Renders a payment-calendar banner inside a RecyclerView. bind fills three text views: a short
 * title, the payment sum formatted by MoneyUtils' builder, and the payment date, which gets an
 * alert icon when the item is flagged. The nested item class holds that data and reports the
 * container, amount and title that BaseDashboardAdapterItem asks for. getDelegateEntry pairs the
 * item's view type id with a factory that inflates the binding and builds a holder, which lets an
 * adapter match items to holders by that id.
 */
package ru.ralveno.example.banners.payment_calendar.ui.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemBannerPaymentCalendarBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BannerPaymentCalendarDelegate(
	private val binding: ItemBannerPaymentCalendarBinding,
	private val onClick: () -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType>(binding.root) {

	override fun bind(item: BannerPaymentCalendarAdapterType) {
		super.bind(item)

		// The listener is set again on every bind and calls the constructor's onClick, which is
		// not given the bound item.
		binding.root.setDebouncedClickListener { onClick() }

		binding.thirdText.text = item.getTitle6()
		// The sum string is parsed by setAmountFromString, and the integer, fraction and symbol
		// all get the same text_primary colour.
		binding.firstText.text = MoneyUtils.MoneyStringBuilder()
			.setAmountFromString(item.paymentSum)
			.setBoldAmount(true)
			.setBoldInteger(true)
			.setPrimaryColor(ContextCompat.getColor(context, R.color.text_primary))
			.setFractionColor(ContextCompat.getColor(context, R.color.text_primary))
			.setSymbolColor(ContextCompat.getColor(context, R.color.text_primary))
			.build()
		binding.secondText.text = item.paymentDate

		// Both branches set the drawable and the padding because holders are recycled, so a holder
		// reused from an alert item would otherwise keep its icon and spacing.
		if (item.isAlert()) {
			binding.secondText.setCompoundDrawablesWithIntrinsicBounds(
				0, 0, R.drawable.ic_alert, 0
			)
			// 4dp is converted to pixels for this view's context.
			binding.secondText.compoundDrawablePadding = CommonUtilities.dpToPx(4F, context)
		} else {
			binding.secondText.setCompoundDrawablesWithIntrinsicBounds(
				0, 0, 0, 0
			)
			binding.secondText.compoundDrawablePadding = 0
		}
	}

	/**
	 * isCollapsed is the only mutable field and is exposed through isEnabled; all seven fields
	 * take part in equals and hashCode.
	 */
	class BannerPaymentCalendarAdapterType(
		private val shortTitle: String,
		val paymentDate: String,
		val paymentSum: String,
		private val alert: Boolean,
		private val modelType: ContainerType,
		private val order: Double,
		private var isCollapsed: Boolean = false
	) : BaseDashboardAdapterItem() {

		override val container get() = modelType

		/**
		 * amount returns the order value passed in, which is 0.1 from the shown mappers.
		 */
		override val amount get() = order

		override val title get() = "bannerPaymentCalendar"

		override fun viewType() = viewTypeId

		fun getTitle6() = shortTitle

		/**
		 * Writing isEnabled changes isCollapsed, so it also changes the results of equals and
		 * hashCode for this instance.
		 */
		override var isEnabled: Boolean get() = isCollapsed
		set(value) {
			isCollapsed = value
		}

		fun isAlert() = alert

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is BannerPaymentCalendarAdapterType) return false

			if (shortTitle != other.shortTitle) return false
			if (paymentDate != other.paymentDate) return false
			if (paymentSum != other.paymentSum) return false
			if (alert != other.alert) return false
			if (modelType != other.modelType) return false
			// compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
			// how Double.hashCode behaves.
			if (order.compareTo(other.order) != 0) return false
			if (isCollapsed != other.isCollapsed) return false

			return true
		}

		/**
		 * Uses the usual 31-multiplier fold over the same fields, in the same order, as equals.
		 */
		override fun hashCode(): Int {
			var result = shortTitle.hashCode()
			result = 31 * result + paymentDate.hashCode()
			result = 31 * result + paymentSum.hashCode()
			result = 31 * result + alert.hashCode()
			result = 31 * result + modelType.hashCode()
			result = 31 * result + order.hashCode()
			result = 31 * result + isCollapsed.hashCode()
			return result
		}

		override fun toString(): String {
			return "BannerPaymentCalendarAdapterType" +
					"(title=$shortTitle, " +
					"paymentDate=$paymentDate, " +
					"paymentSum=$paymentSum, " +
					"alert=$alert, " +
					"modelType=$modelType, " +
					"order=$order, " +
					"isCollapsed=$isCollapsed)"
		}

		companion object {
			fun getViewType(): Int {
				return viewTypeId
			}

			/**
			 * Read once, when the companion is initialised, and shared by every item and by
			 * getDelegateEntry.
			 */
			private val viewTypeId = AdapterType.nextId()
		}
	}

	companion object {
		fun getDelegateEntry(
			onClick: () -> Unit
		): Pair<Int, (ViewGroup) -> BannerPaymentCalendarDelegate> {
			// The factory lambda receives the parent ViewGroup and inflates the item binding into
			// it.
			return BannerPaymentCalendarAdapterType
				.getViewType() to { BannerPaymentCalendarDelegate(it.createBinding(ItemBannerPaymentCalendarBinding::inflate), onClick) }
		}
	}
}
