/*
 * Binds one loan row of a dashboard RecyclerView from an MfoLoanItemModel and routes taps on it.
 * The creator gives the adapter a view type and a factory, and the adapter then calls bind for
 * each item the row shows. Because rows are reused, bind first restores shared defaults: overlay
 * icons, text sizes, line counts and margins. It then styles the texts and icons by mainState and
 * fills the status row. Last, bindCollateralStatuses may show the collateral info layout. A tap
 * reports the account key, or calls openSwipe when the item is hidden.
 */
package ru.ralveno.example.mfo_loan.ui.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import ru.ralveno.ui.products.adapters.viewholders.BaseContractViewHolder.OverlayIcon
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.DrawableUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.marginConvertedValue
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible

/**
 * One instance exists per inflated row, and bind reuses it for whatever item that row currently
 * shows.
 */
class MfoLoanItemDelegate(
    private val binding: ItemLoanBinding,
    private val onClick: (AccountKey) -> Unit
) : BaseSwipeDelegate<MfoLoanItemDelegate.MfoLoanItemModel>(binding) {

    companion object {
        /**
         * Inflates ItemLoanBinding into the parent through createBinding and wraps it with the
         * callback; it is private, so adapters reach it only through creator.
         */
        private fun create(onClick: (AccountKey) -> Unit, parent: ViewGroup): MfoLoanItemDelegate {
            val b: ItemLoanBinding = parent.createBinding(ItemLoanBinding::inflate)
            return MfoLoanItemDelegate(b, onClick)
        }

        /**
         * Pairs the model's viewType with a lambda that captures onClick, so the adapter can map
         * that type id to row creation; each call of the lambda inflates a new row.
         */
        fun creator(onClick: (AccountKey) -> Unit): Pair<Int, (ViewGroup) -> MfoLoanItemDelegate> {
            return MfoLoanItemModel.viewType to { parent: ViewGroup ->
                create(
                    onClick = onClick,
                    parent = parent,
                )
            }
        }

        /**
         * Visible items pass their accountKey to onClick, while items with isHidden true call
         * openSwipe from the base class and never reach the callback.
         */
        private fun onItemClick(model: MfoLoanItemModel, delegate: MfoLoanItemDelegate) {
            if (model.isHidden.not())
                delegate.onClick(model.accountKey)
            else
                delegate.openSwipe()
        }
    }

    override fun bind(item: MfoLoanItemModel) {
        super.bind(item)
        // The listener is replaced on every bind, so a reused row reports the item it shows now
        // rather than an earlier one.
        binding.root.setDebouncedClickListener { onItemClick(item, this) }

        binding.loanContainer.contentDescription = item.contentDescription

        // Overlay icons are cleared before any content is set, so icons from a previously bound
        // item never remain.
        resetOverlay()

        binding.amountText.text = item.displayName
        binding.infoText.text = item.headerTitle
        val imageView = binding.smallIconImageForCurrencyAccount
        IconUtils.loadProductSvg(
            imageView,
            item.imageName
        )
        val layoutParams = imageView.layoutParams
        // applyDimension turns dp into pixels using the display density, and toInt truncates; at
        // density 2.0 this icon becomes 32 px high and 40 px wide.
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        imageView.requestLayout()
        binding.subtitleText.text = item.displayName
        // Cleared first so that an item whose mainSubtitle is null does not keep the previous
        // item's text.
        binding.summaryText.text = null
        item.mainSubtitle?.let {
            binding.summaryText.apply {
                visibility = View.VISIBLE
                text = item.mainSubtitle
            }
        }
        // These defaults (one line, 18dp) and the zero margins below are restored on every bind,
        // because the OK and WAITING branches may switch to two lines at 16dp or add a top margin,
        // and a reused row would otherwise keep them.
        binding.secondText.apply {
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
        binding.balanceTextForCurrencyAccount.apply {
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
        binding.mainTextLine.setMargins(
            0,
            0,
            0,
            0
        )
        binding.contentForCurrencyAccount.setMargins(
            0,
            0,
            0,
            0
        )
        // Hides decorations this row type does not use and removes the icon's elevation.
        binding.logoIcon.visibility = View.GONE
        ViewCompat.setElevation(binding.iconImage, 0f)
        binding.cardIcon.visibility = View.GONE
        binding.chevronIcon.visibility = View.GONE
        // загрузить svg в иконку
        val imageView2 = binding.iconImage
        IconUtils.loadProductSvg(
            imageView2,
            item.imageName
        )
        // размеры для свг
        val layoutParams2 = imageView2.layoutParams
        // The same product image as the small icon, sized 36 by 52 dp; at density 3.0 that is 108
        // by 156 px.
        layoutParams2.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        layoutParams2.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            binding.iconImage.context.resources.displayMetrics
        ).toInt()
        imageView2.requestLayout()
        // при скрытом балансе сумма заменяется точками
        when (item.mainState) {
            // OK and WAITING differ only in the check icon drawable and the text colour; both hide
            // the summary block and size two text views by the length of mainTitle.
            ProductInfoState.OK -> {
                binding.checkIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(
                        R.drawable.ic_status_ok
                    )
                }
                binding.secondText.setTextColorRes(R.color.text_success)
                binding.summaryLayout.visibility = View.GONE
                binding.summaryTitle.visibility = View.GONE
                binding.secondText.text =
                    if (item.collapsed.not()) item.mainTitle
                    else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                // Length is measured on mainTitle even when the masked text is shown. A
                // 17-character title gives two lines at 16dp, while a 16-character title stays on
                // one line at 18dp and instead gets a 6dp top margin on mainTextLine.
                if (item.mainTitle.length > 16) {
                    binding.secondText.apply {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                } else {
                    binding.mainTextLine.setMargins(
                        0,
                        6.marginConvertedValue(binding.root.context).toInt(),
                        0,
                        0
                    )
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(
                    R.color.text_success
                )
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.apply {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                } else {
                    // The top margin goes on the balance content only for short titles, matching
                    // the secondText case above, with 6 converted through the root context.
                    binding.contentForCurrencyAccount.setMargins(
                        0,
                        6.marginConvertedValue(binding.root.context).toInt(),
                        0,
                        0
                    )
                }
            }
            ProductInfoState.WAITING -> {
                binding.checkIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(
                        R.drawable.ic_status_waiting
                    )
                }
                binding.secondText.setTextColorRes(
                    R.color.text_waiting
                )
                binding.summaryLayout.visibility = View.GONE
                binding.summaryTitle.visibility = View.GONE
                binding.secondText.text =
                    if (item.collapsed.not()) item.mainTitle
                    else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                if (item.mainTitle.length > 16) {
                    binding.secondText.apply {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                } else {
                    binding.mainTextLine.setMargins(
                        0,
                        6.marginConvertedValue(binding.root.context).toInt(),
                        0,
                        0
                    )
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(
                    R.color.text_waiting
                )
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
                if (item.mainTitle.length > 16) {
                    binding.balanceTextForCurrencyAccount.apply {
                        maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                } else {
                    binding.contentForCurrencyAccount.setMargins(
                        0,
                        6.marginConvertedValue(binding.root.context).toInt(),
                        0,
                        0
                    )
                }
            }
            else -> {
                binding.checkIcon.visibility = View.GONE
                binding.secondText.setTextColorRes(
                    R.color.text_primary
                )
                binding.summaryLayout.visibility = View.VISIBLE
                binding.secondText.text =
                    if (item.collapsed.not()) item.mainTitle
                    else "\u2022\u2022\u2022 \u2022\u2022\u2022 "
                // In states other than OK and WAITING, summaryTitle repeats headerTitle only for
                // active items.
                if (item.isActive) {
                    binding.summaryTitle.apply {
                        text = item.headerTitle
                        visibility = View.VISIBLE
                    }
                } else {
                    binding.summaryTitle.visibility = View.GONE
                }
                binding.balanceTextForCurrencyAccount
                    .setTextColorRes(R.color.text_primary)
                binding.balanceTextForCurrencyAccount.text = item.mainTitle
            }
        }
        when {
            // The status row appears only when productInfoString is not null; when
            // isWaitingForDelivery is true, a fixed string resource replaces that text.
            item.productInfoString != null -> {
                binding.statusContainer.visible()
                if (item.isWaitingForDelivery) {
                    binding.statusText.setText(R.string.waiting_for_delivery)
                } else
                    binding.statusText.text = item.productInfoString
                // A null statusIconResId clears the flag drawable, so a reused row does not show
                // the previous item's icon.
                item.statusIconResId?.let { binding.flagIcon.setImageResource(it) }
                    ?: binding.flagIcon.setImageDrawable(null)
                binding.statusText.setTextColorRes(R.color.text_primary)
            }
            else -> binding.statusContainer.gone()
        }

        // summaryText ends up visible in every state; with no subtitle it shows the empty text
        // cleared earlier.
        binding.summaryText.visibility = View.VISIBLE
        // Hidden first, so the collateral info layout shows only when bindCollateralStatuses finds
        // a match; when autoCash is null it stays hidden.
        binding.infoLayout.gone()
        item.autoCash?.let {
            bindCollateralStatuses(it, item.dashboardCollateralStatuses)
        }
    }

    private fun getPlaceholderIconRes(): Int {
        return R.drawable.ic_overlay_placeholder
    }

    /**
     * For each DashboardCollateralStatuses entry whose statuses contain the model's status, shows
     * infoLayout with that entry's text, colour and badge. The loop does not stop at a match, so
     * when several entries match, the last one's text, colour and badge remain.
     */
    private fun bindCollateralStatuses(
        collateralAutoCashModel: CollateralAutoCashModel,
        dashboardCollateralStatuses: List<DashboardCollateralStatuses>
    ) {
        dashboardCollateralStatuses.forEach { collateralStatus ->
            val status = collateralStatus.statuses.find { model ->
                model == collateralAutoCashModel.status ?: AutoCashStatus.UNKNOWN
            }
            if (status != null) {
                binding.infoLayout.visible()
                binding.titleText.text = collateralStatus.mbText
                // Color.parseColor throws IllegalArgumentException when mbColor is not a parsable
                // colour string.
                binding.titleText.setTextColor(Color.parseColor(collateralStatus.mbColor))

                when (collateralStatus.mbStatus) {
                    MBStatus.IN_PROGRESS -> {
                        binding.badgeIcon.setImageResource(R.drawable.ic_status_in_progress)

                        // For a waiting collateral with an endDate, the text is cut at the first
                        // "[" and endDate is appended: mbText "Due [x]" with endDate E becomes
                        // "Due E". Without a "[", substringBefore returns the whole text, so
                        // endDate is appended to all of it. With a null endDate, the configured
                        // text stays.
                        if (collateralAutoCashModel.status == AutoCashStatus.COLLATERAL_WAITING) {
                            collateralAutoCashModel.endDate?.let { endDate ->
                                binding.titleText.text =
                                    collateralStatus.mbText.substringBefore("[") + endDate
                            }
                        }
                    }
                    MBStatus.EXPIRED -> {
                        binding.badgeIcon.setImageResource(R.drawable.ic_status_expired)
                    }
                    MBStatus.ACCEPT -> {
                        binding.badgeIcon.setImageResource(R.drawable.ic_status_ok)
                    }
                }
            }
        }
    }

    /**
     * Baseline overlay: no status image, the info icon hidden, and the rate icon hidden because
     * showBG is false, so neither colour passed here shows on screen.
     */
    private fun resetOverlay() {
        setOverlayIcon(
            OverlayIcon.NONE,
            Color.BLACK,
            false,
            Color.RED
        )
    }

    private fun setOverlayIcon(
        image: OverlayIcon,
        imageColor: Int,
        showBG: Boolean,
        colorBG: Int,
    ) {
        // NONE maps to 0, meaning no drawable; every other value picks its own drawable, which is
        // then tinted with imageColor.
        val imageResId = when (image) {
            OverlayIcon.NONE -> 0
            OverlayIcon.BLOCK -> ru.ralveno.products.R.drawable.ic_overlay_block
            OverlayIcon.DOWN -> ru.ralveno.products.R.drawable.ic_overlay_down
            OverlayIcon.ALERT -> ru.ralveno.products.R.drawable.ic_overlay_alert
        }
        var img: Drawable? = null
        if (imageResId != 0) {
            img = ContextCompat.getDrawable(
                binding.root.context,
                imageResId
            )
            img = DrawableUtils.tintDrawable(img, imageColor)
        }

        // When image is NONE this sets null, clearing any icon left from an earlier call.
        binding.statusIcon.setImageDrawable(img)
        // если не задан значок, то спрятать иконку
        binding.infoIcon.visibility = if (image == OverlayIcon.NONE) View.GONE else View.VISIBLE
        // иконка-заглушка
        binding.rateIcon.setImageResource(getPlaceholderIconRes())
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        if (binding.rateIcon.drawable != null) {
            // показать перекрашенным
            var d = binding.rateIcon.drawable
            d = d.mutate()
            d.setColorFilter(colorBG, PorterDuff.Mode.SRC_ATOP)
            binding.rateIcon.setImageDrawable(d)
        }
        // настроить прозрачность
        binding.rateIcon.alpha = 0.3f
        // спрятать/показать
        binding.rateIcon.visibility = if (showBG) View.VISIBLE else View.GONE
    }

    /**
     * Row data for the delegate; base-class properties map onto its fields, with container from
     * modelType, amount from order and title from id. isCollapsed is a constructor property, so it
     * takes part in equals and hashCode.
     */
    data class MfoLoanItemModel(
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
        companion object {
            /**
             * Assigned once, when the companion is first initialised; every instance and the
             * creator share this id.
             */
            val viewType: Int = AdapterType.nextId()
        }

        override val container: ContainerType
            get() = modelType

        override val amount: Double
            get() = order

        override val title: String
            get() = id

        /**
         * Reads and writes isCollapsed, so setting isEnabled changes that same flag.
         */
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) {
                isCollapsed = value
            }

        override fun viewType(): Int = viewType

    }
}
