/*
 * Renders one loan product as a row of a swipeable dashboard list. `bind` fills the row from a
 * `LoanItemModel` and first resets the views that earlier binds may have changed (overlay, text
 * sizes, margins, icons). It then styles the amount according to `mainState` and fills the
 * auto-cash and status blocks. The companion supplies a view-type/factory pair so an adapter can
 * build holders with a shared click callback. A click on a hidden item opens the swipe instead of
 * reporting its `AccountKey`.
 */
package ru.ralveno.example.loan.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ru.ralveno.data.models.config.loan.DashboardCollateralStatuses
import ru.ralveno.data.models.config.loan.MBStatus
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AutoCashStatus
import ru.ralveno.data.models.containers.contracts.CollateralAutoCashModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemLoanBinding
import ru.ralveno.ui.products.adapters.viewholders.BaseContractViewHolder
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes

class LoanItemDelegate(
	private val binding: ItemLoanBinding,
	private val onClick: (AccountKey) -> Unit
) : BaseSwipeDelegate<LoanItemDelegate.LoanItemModel>(binding) {

	companion object {
		/**
		 * Pairs the model's class-wide view type with a factory, so an adapter can pick the holder
		 * by the number returned from `LoanItemModel.viewType()`.
		 */
		fun creator(onClick: (AccountKey) -> Unit) =
			Pair(LoanItemModel.viewType) { parent: ViewGroup ->
				createViewHolder(onClick, parent)
			}

		private fun createViewHolder(
			onClick: (AccountKey) -> Unit,
			parent: ViewGroup
		): LoanItemDelegate {
			val view = parent.createBinding(ItemLoanBinding::inflate)
			return LoanItemDelegate(view, onClick)
		}
	}

	/**
	 * Hidden items never report their key; the click reveals the swipe actions instead.
	 */
	private fun onItemClick(model: LoanItemModel, holder: LoanItemDelegate) {
		if (!model.isHidden) {
			holder.onClick(model.accountKey)
		} else {
			holder.openSwipe()
		}
	}

	private val placeholderIcon = R.drawable.bg_card_overlay

	override fun bind(item: LoanItemModel) {
		super.bind(item)
		// The listener is replaced on every bind, so a recycled holder reports the item it
		// currently shows, not an earlier one.
		binding.root.setDebouncedClickListener {
			onItemClick(item, this)
		}
		binding.loanContainer.contentDescription = item.contentDescription

		// Clears any overlay left from a previous bind before the row is filled again.
		resetOverlay()

		binding.amountText.setText(item.displayName)
		binding.infoText.setText(item.headerTitle)
		IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.imageName)
		// Converts dp to pixels for the screen density, e.g. 16dp at density 2.0 gives 32px;
		// `requestLayout` below makes the new size take effect.
		binding.smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			16f,
			binding.iconImage.context.resources.displayMetrics
		).toInt()
		binding.smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			20f,
			binding.iconImage.context.resources.displayMetrics
		).toInt()
		binding.smallIconImageForCurrencyAccount.requestLayout()

		binding.subtitleText.setText(item.displayName)

		item.mainSubtitle?.let {
			binding.summaryText.setVisibility(View.VISIBLE)
			binding.summaryText.text = it
		} ?: run {
			// The text is only cleared here; the view is made visible unconditionally near the end
			// of `bind`.
			binding.summaryText.text = null
		}

		// Resets line count, text size and margins to their defaults, because the state branches
		// below only ever shrink the text or add a margin.
		binding.secondText.maxLines = 1
		binding.secondText.setTextSize(
			TypedValue.COMPLEX_UNIT_DIP,
			18f
		)
		binding.balanceTextForCurrencyAccount.maxLines = 1
		binding.balanceTextForCurrencyAccount.setTextSize(
			TypedValue.COMPLEX_UNIT_DIP,
			18f
		)
		binding.mainTextLine.setMargins(0, 0, 0, 0)
		binding.contentForCurrencyAccount.setMargins(0, 0, 0, 0)

		binding.logoIcon.setVisibility(View.GONE)
		ViewCompat.setElevation(binding.iconImage, 0f)
		binding.cardIcon.setVisibility(View.GONE)
		binding.chevronIcon.setVisibility(View.GONE)

		val imageView = binding.iconImage
		IconUtils.loadProductSvg(imageView, item.imageName)
		imageView.layoutParams.height = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			36f,
			binding.iconImage.context.resources.displayMetrics
		).toInt()
		imageView.layoutParams.width = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			52f,
			binding.iconImage.context.resources.displayMetrics
		).toInt()
		imageView.requestLayout()

		// Hidden by default; `bindAutoCashStatuses` shows it again only if the model's status
		// matches a configured entry.
		binding.infoLayout.gone()
		item.autoCash?.let {
			bindAutoCashStatuses(
				collateralAutoCashModel = it,
				dashboardCollateralStatuses = item.dashboardCollateralStatuses
			)
		}

		// Masked amount shown while balances are hidden
		val fourDots = "••• ••• "

		// A null state falls into the `else` branch together with every other state.
		when (item.mainState) {
			ProductInfoState.OK -> {
				binding.checkIcon.setVisibility(View.VISIBLE)
				binding.checkIcon.setImageResource(R.drawable.ic_status_success)
				binding.secondText.setTextColorRes(R.color.status_success)
				binding.summaryLayout.setVisibility(View.GONE)
				binding.summaryTitle.setVisibility(View.GONE)
				binding.secondText.text =
					if (item.collapsed) fourDots else item.mainTitle
				// A title longer than 16 characters, e.g. 17, wraps onto two lines at 16dp; 16
				// characters or fewer stay on one line at 18dp with a 6dp top margin.
				if (item.mainTitle.length > 16) {
					binding.secondText.maxLines = 2
					binding.secondText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						16f
					)
				} else {
					binding.mainTextLine.setMargins(
						0,
						dpToPx(6, binding.root.context).toInt(),
						0,
						0
					)
				}
				binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.status_success)
				binding.balanceTextForCurrencyAccount.text = item.mainTitle
				if (item.mainTitle.length > 16) {
					binding.balanceTextForCurrencyAccount.maxLines = 2
					binding.balanceTextForCurrencyAccount.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						16f
					)
				} else {
					binding.contentForCurrencyAccount.setMargins(
						0,
						dpToPx(6, binding.root.context).toInt(),
						0,
						0
					)
				}
			}

			// Same layout rules as `OK`, with the waiting icon and colour.
			ProductInfoState.WAITING -> {
				binding.checkIcon.setVisibility(View.VISIBLE)
				binding.checkIcon.setImageResource(R.drawable.ic_status_waiting)
				binding.secondText.setTextColorRes(R.color.status_waiting)
				binding.summaryLayout.setVisibility(View.GONE)
				binding.summaryTitle.setVisibility(View.GONE)
				binding.secondText.text =
					if (item.collapsed) fourDots else item.mainTitle
				if (item.mainTitle.length > 16) {
					binding.secondText.maxLines = 2
					binding.secondText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						16f
					)
				} else {
					binding.mainTextLine.setMargins(
						0,
						dpToPx(6, binding.root.context).toInt(),
						0,
						0
					)
				}
				binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.status_waiting)
				binding.balanceTextForCurrencyAccount.text = item.mainTitle
				if (item.mainTitle.length > 16) {
					binding.balanceTextForCurrencyAccount.maxLines = 2
					binding.balanceTextForCurrencyAccount.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						16f
					)
				} else {
					binding.contentForCurrencyAccount.setMargins(
						0,
						dpToPx(6, binding.root.context).toInt(),
						0,
						0
					)
				}
			}

			else -> {
				binding.checkIcon.setVisibility(View.GONE)
				binding.secondText.setTextColorRes(R.color.text_primary)
				binding.summaryLayout.setVisibility(View.VISIBLE)
				binding.secondText.text =
					if (item.collapsed) fourDots else item.mainTitle
				// The header title appears above the summary only for active loans.
				if (item.isActive) {
					binding.summaryTitle.setText(item.headerTitle)
					binding.summaryTitle.setVisibility(View.VISIBLE)
				} else {
					binding.summaryTitle.setVisibility(View.GONE)
				}
				binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.text_primary)
				binding.balanceTextForCurrencyAccount.text = item.mainTitle
			}
		}

		// Without a `productInfoString` the whole status block is gone; the flag icon is set only
		// when a resource id is given.
		item.productInfoString?.let {
			binding.statusContainer.show()
			binding.statusText.text = it
			val icon = item.statusIconResId
			icon?.let { iconResId ->
				binding.flagIcon.setImageResource(iconResId)
			}
			binding.statusText.setTextColorRes(R.color.text_primary)
		} ?: binding.statusContainer.gone()

		binding.summaryText.setVisibility(View.VISIBLE)

		// Runs after the status text is set, so for items waiting for delivery this fixed string
		// replaces `productInfoString`.
		if (item.isWaitingForDelivery) {
			binding.statusText.setText(R.string.loan_waiting_for_delivery)
		}
	}

	/**
	 * Checks every configured entry in order, so when several entries list the current status, the
	 * last match decides the text, colour and badge.
	 */
	private fun bindAutoCashStatuses(
		collateralAutoCashModel: CollateralAutoCashModel,
		dashboardCollateralStatuses: List<DashboardCollateralStatuses>
	) {
		for (statuses in dashboardCollateralStatuses) {
			// A null status is compared as `UNKNOWN`, so it can match an entry that lists
			// `UNKNOWN`.
			val currentStatus = collateralAutoCashModel.status ?: AutoCashStatus.UNKNOWN
			val find = statuses.statuses.find { it == currentStatus }
			find?.let { status ->
				binding.infoLayout.show()
				binding.titleText.text = statuses.mbText
				when (statuses.mbStatus) {
					MBStatus.IN_PROGRESS -> {
						binding.titleText.setTextColorRes(R.color.status_in_progress)
						binding.badgeIcon.setImageResource(R.drawable.ic_status_in_progress)
						// For a waiting collateral with an end date, the text is cut at the first
						// "[" and the date is appended, e.g. "Pending until [x]" becomes "Pending
						// until " + endDate. If there is no "[", the whole text is kept and the
						// date is appended.
						if (collateralAutoCashModel.status == AutoCashStatus.COLLATERAL_WAITING) {
							collateralAutoCashModel.endDate?.let { endDate ->
								binding.titleText.text =
									statuses.mbText.substringBefore("[") + endDate
							}
						}
					}

					MBStatus.EXPIRED -> {
						binding.titleText.setTextColorRes(R.color.status_expired)
						binding.badgeIcon.setImageResource(R.drawable.ic_status_expired)
					}

					MBStatus.ACCEPT -> {
						binding.badgeIcon.setImageResource(R.drawable.ic_status_success)
						binding.titleText.setTextColorRes(R.color.status_success)
					}
				}
			}
		}
	}

	/**
	 * Reset state: no status icon, info icon gone and background tint hidden. The red colour is
	 * applied but not shown.
	 */
	private fun resetOverlay() {
		applyOverlay(
			image = BaseContractViewHolder.OverlayIcon.NONE,
			imageColor = Color.BLACK,
			showBG = false,
			colorBG = Color.RED
		)
	}

	private fun applyOverlay(
		image: BaseContractViewHolder.OverlayIcon,
		imageColor: Int,
		showBG: Boolean,
		colorBG: Int
	) {

		// `NONE` maps to 0, which yields a null drawable and clears `statusIcon`.
		val imageResId = when (image) {
			BaseContractViewHolder.OverlayIcon.NONE -> 0
			BaseContractViewHolder.OverlayIcon.BLOCK -> R.drawable.ic_overlay_block
			BaseContractViewHolder.OverlayIcon.DOWN -> R.drawable.ic_overlay_down
			BaseContractViewHolder.OverlayIcon.ALERT -> R.drawable.ic_overlay_alert
		}

		val imageDrawable =
			if (imageResId != 0)
				DrawableUtils.tintDrawable(
					ContextCompat.getDrawable(binding.root.context, imageResId),
					imageColor
				)
			else
				null

		binding.statusIcon.setImageDrawable(imageDrawable)
		// The info icon shows whenever any overlay icon is requested.
		binding.infoIcon.setVisibility(
			if (image == BaseContractViewHolder.OverlayIcon.NONE) View.GONE else View.VISIBLE
		)
		binding.rateIcon.setImageResource(placeholderIcon)

		// `mutate` gives this view its own drawable state, so the colour filter does not tint
		// other views that load the same resource.
		binding.rateIcon.drawable?.let {
			val bg = it.mutate()
			bg.setColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
			binding.rateIcon.setImageDrawable(bg)
		}

		// The tint is drawn at 30% opacity; `showBG` only controls whether it is visible.
		binding.rateIcon.setAlpha(0.3f)
		binding.rateIcon.setVisibility(
			if (showBG) View.VISIBLE else View.GONE
		)
	}

	/**
	 * Immutable row data except `isCollapsed`, which the base item's `isEnabled` reads and writes.
	 */
	data class LoanItemModel(
		val id: String,
		val displayName: String,
		val headerTitle: String,
		val mainSubtitle: String?,
		val imageName: String,
		val mainState: ProductInfoState?,
		val mainTitle: String,
		val contentDescription: String,
		val isWaitingForDelivery: Boolean,
		val isActive: Boolean,
		val productInfoString: String?,
		val statusIconResId: Int?,
		val statusColorResId: Int?,
		val accountKey: AccountKey,
		val isHidden: Boolean,
		val archived: Boolean,
		val autoCash: CollateralAutoCashModel?,
		val dashboardCollateralStatuses: List<DashboardCollateralStatuses>,
		val modelType: ContainerType,
		val order: Double,
		var isCollapsed: Boolean = false
	) : BaseDashboardAdapterItem() {
		/**
		 * The base item's container and amount come from `modelType` and `order`.
		 */
		override val container get() = modelType
		override val amount get() = order
		/**
		 * Delegates to the `isCollapsed` property reference, so setting `isEnabled` changes
		 * `isCollapsed` and the reverse.
		 */
		override var isEnabled by ::isCollapsed

		companion object {
			/**
			 * Taken once when the companion is initialised, so every instance reports the same
			 * view type.
			 */
			val viewType = AdapterType.nextId()
		}

		override fun viewType(): Int {
			return viewType
		}

		/**
		 * Uses the item id as the base title, not the display name.
		 */
		override val title: String get() = id

	}
}
