/*
 * Shows a cashback and loyalty history list whose row kinds are section headers, loyalty point
 * operations, timeline purchase events, group headers, an empty state and a loader. Each item's
 * viewType ordinal is reported as the RecyclerView view type and turned back into the enum when
 * holders are created. Binding casts each item to the subtype that matches its viewType. Every row
 * click, and the empty state's button, goes to one listener set by setClickListener. The sticky
 * header code scans the same backing list that the row methods read.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationStatus
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationType
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.ItemCashbackTimelineEmptyBinding
import ru.ralveno.leto_card.databinding.ItemCashbackTimelineEventBinding
import ru.ralveno.leto_card.databinding.ItemCashbackTimelineListHeaderBinding
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackEventItem.CashbackEvent
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackEventItem.Empty
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackEventItem.GroupHeader
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackEventItem.Header
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackEventItem.TimeLineEvent
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.timeline.databinding.ItemCashbackListGroupHeaderBinding
import ru.ralveno.timeline.databinding.ItemTimelineListEventLayoutBinding
import ru.ralveno.timeline.databinding.ItemTimelineListFooterBinding
import ru.ralveno.ui.timeline.list.StickyHeaderInterface
import ru.ralveno.ui.timeline.list.ViewHolderFooter
import ru.ralveno.ui.timeline.list.viewholder.TimelineEventViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setVisible

/**
 * Shows a flat list of CashbackEventItem rows, one holder class per ViewType, with HEADER rows
 * pinned as sticky headers. Rows are appended through addItems or replaced through setItems.
 */
class CashbackTimelineAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderInterface {

    /**
     * Stays null until setClickListener is called, so any click before that is silently dropped by
     * the notify helpers.
     */
    private var clickListener: ((CashbackEventItem) -> Unit)? = null

    /**
     * Backing rows, where an adapter position is a direct index. Only addItems and setItems change
     * this list, and each full refresh reads from it.
     */
    private val events = mutableListOf<CashbackEventItem>()

    /**
     * Reads events directly, so a position outside 0 until events.size throws instead of returning
     * false.
     */
    override fun isStickyHeader(itemPosition: Int) = events[itemPosition].viewType == ViewType.HEADER

    /**
     * Walks backward from the given position to the nearest HEADER row, checking the position
     * itself first. For example, with headers at 0 and 5, item 7 checks 7, then 6, then 5, and
     * returns 5. If no header exists at or above the item, the loop ends below 0 and the result
     * stays 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        do {
            if (this.isStickyHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    /**
     * Every sticky header uses the same layout, whatever its position.
     */
    override fun getHeaderLayoutRes(headerPosition: Int) = R.layout.item_cashback_timeline_sticky_header

    /**
     * Built from enum ordinals, so these values shift if the ViewType constants are reordered.
     */
    override fun getHeaderTypes() = intArrayOf(ViewType.EMPTY.ordinal, ViewType.LOADER.ordinal)

    override fun getItemCount() = events.size

    override fun getItemViewType(position: Int): Int {
        val item = events[position]
        // Every item must carry a non-null viewType or this throws. The ordinal is what
        // onCreateViewHolder indexes back into ViewType.values().
        return item.viewType!!.ordinal
    }

    /**
     * A row that is not a Header gives a null title, so the sticky view's text is cleared rather
     * than kept from before.
     */
    override fun bindHeader(header: View, headerPosition: Int) {
        val item = events[headerPosition] as? Header
        header.findViewById<TextView>(R.id.sticky_header_title)?.text = item?.title
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = events[position]
        when (events[position].viewType!!) {
            // The top divider shows only when the previous row is an event of either kind. With
            // rows [Header, CashbackEvent, Header], position 2 shows it, while position 0 or a
            // header after a group header does not.
            ViewType.HEADER -> {
                (holder as? CashbackHeaderViewHolder)?.bindHeader(
                    (item as Header).title,
                    topDividerIsVisible = position > 0 &&
                            (events.getOrNull(position - 1) is TimeLineEvent ||
                            events.getOrNull(position - 1) is CashbackEvent)
                )
            }
            // A LOYALTY_EVENT row must hold a CashbackEvent with non-null data, otherwise the cast
            // or the !! throws.
            ViewType.LOYALTY_EVENT -> {
                val eventData = (item as CashbackEvent).data!!
                (holder as? CashbackEventViewHolder)?.bindEvent(eventData)
                holder.itemView.setDebouncedClickListener { notifyLoyaltyEventClicked(item) }
                // This line must follow the listener because setting a click listener makes an
                // Android view clickable. Running it last leaves ORDER rows unclickable while
                // other operations stay clickable.
                holder.itemView.isClickable = eventData.operationType != OperationType.ORDER
            }
            ViewType.TIMELINE_EVENT -> {
                (holder as TimelineEventViewHolder).apply {
                    // Throws IllegalArgumentException when the timeline item has no model.
                    // Category is optional and is passed through as a possibly null name.
                    val model = requireNotNull((item as TimeLineEvent).data.model)
                    val category = item.data.categoryModel
                    bindTitle(model)
                    bindAmount(model)
                    bind(model)
                    setCategory(category?.name)
                    bindDirections(model)
                    bindCashbacks(model)
                    itemView.setDebouncedClickListener {
                        notifyTimelineEventClicked(item)
                    }
                }
            }
            // The button callback sends this Empty item itself to the shared click listener.
            ViewType.EMPTY -> {
                (holder as? CashbackEmptyViewHolder)?.bindEmpty(item as Empty) {
                    notifyEmptyRequestClicked(item)
                }
            }
            ViewType.GROUP_HEADER -> {
                val groupHeader = item as GroupHeader
                (holder as? LoyaltyGroupHeaderViewHolder)?.bindGroupHeader(groupHeader)
            }
            // The loader footer has no per-item data to bind.
            ViewType.LOADER -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses getItemViewType: the int is the ViewType ordinal, so the two must stay in step.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> CashbackHeaderViewHolder(
                parent.createBinding(ItemCashbackTimelineListHeaderBinding::inflate))
            ViewType.LOYALTY_EVENT -> CashbackEventViewHolder(
                parent.createBinding(ItemCashbackTimelineEventBinding::inflate))
            ViewType.TIMELINE_EVENT -> TimelineEventViewHolder(
                parent.createBinding(ItemTimelineListEventLayoutBinding::inflate))
            // The footer is inflated with attachToRoot false, leaving RecyclerView to attach it.
            ViewType.LOADER -> {
                val inflater = LayoutInflater.from(parent.context)
                ViewHolderFooter(ItemTimelineListFooterBinding.inflate(inflater, parent, false))
            }
            ViewType.EMPTY -> CashbackEmptyViewHolder(
                parent.createBinding(ItemCashbackTimelineEmptyBinding::inflate))
            ViewType.GROUP_HEADER -> LoyaltyGroupHeaderViewHolder(
                parent.createBinding(ItemCashbackListGroupHeaderBinding::inflate))
        }
    }

    private fun notifyLoyaltyEventClicked(item: CashbackEvent) {
        clickListener?.invoke(item)
    }

    private fun notifyEmptyRequestClicked(item: Empty) = clickListener?.invoke(item)

    private fun notifyTimelineEventClicked(item: CashbackEventItem) {
        clickListener?.invoke(item)
    }

    /**
     * Replaces any earlier listener, and all row types share this one.
     */
    fun setClickListener(listener: (CashbackEventItem) -> Unit) {
        clickListener = listener
    }

    class CashbackHeaderViewHolder(private val binding: ItemCashbackTimelineListHeaderBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(text: String, topDividerIsVisible: Boolean) {
            binding.headerText.text = text
            binding.divider.isVisible = topDividerIsVisible
        }
    }

    class CashbackEventViewHolder(private val binding: ItemCashbackTimelineEventBinding):
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Works out description, subtitle, direction line and icon from operationType and
         * conversionType, then applies layout constraints, status colour and the icon. Every field
         * is written on every call, so a recycled holder keeps nothing from its previous event.
         */
        fun bindEvent(event: LoyaltyTimelineEvent) {
            val titleText = event.formattedCost
            var descriptionText = "Операция с баллами"
            var subtitleTextView: String? = null
            var directionToText: String? = event.nameTo
            var imagePath: ImageSource? = null
            // ORDER shows the partner name and the operation title. Accrual and burn show only the
            // title with a local icon. Any other type is treated as a conversion showing the
            // nameFrom and nameTo lines.
            when (event.operationType) {
                OperationType.ORDER -> {
                    descriptionText = event.orderPartnerName ?: descriptionText
                    subtitleTextView = event.operationTitle
                    // A blank or missing partner icon leaves imagePath null, which later falls
                    // back to the placeholder. Otherwise the icon URL is requested at size 108.
                    val iconUrl = event.iconPartner?.takeIf { it.isNotBlank() }
                    imagePath = iconUrl?.let { ImageSource.Url(IconUtils.getSizedImageUrl(it, 108)) }
                }
                OperationType.ACCURAL, OperationType.FIRE -> {
                    descriptionText = event.operationTitle ?: descriptionText
                    subtitleTextView = null
                    directionToText = null
                    imagePath = ImageSource.Resource(if (event.operationType == OperationType.ACCURAL)
                        R.drawable.ic_bonus_accrual
                    else
                        R.drawable.ic_bonus_burn)
                }
                else -> {
                    descriptionText = event.operationTitle ?: descriptionText
                    subtitleTextView = event.nameFrom
                    // Gold and ruble conversions use bundled icons. Other conversions load iconTo
                    // at size 108 with the placeholder as the error image, or get no source if
                    // iconTo is blank.
                    imagePath = when (event.conversionType) {
                        OperationConversionType.FOR_GOLD -> ImageSource.Resource(R.drawable.ic_exchange_gold)
                        OperationConversionType.FOR_RUBLE -> ImageSource.Resource(R.drawable.ic_exchange_ruble)
                        else -> {
                            val iconUrl = event.iconTo?.takeIf { it.isNotBlank() }
                            iconUrl?.let { ImageSource.Url(
                                url = IconUtils.getSizedImageUrl(it, 108),
                                errorDrawableId = R.drawable.ic_event_placeholder, ) }
                        }
                    }
                }
            }
            binding.descriptionText.text = descriptionText
            binding.amountText.text = subtitleTextView
            binding.amountText.setVisible(subtitleTextView.isNullOrBlank().not())
            binding.dateText.text = directionToText
            binding.dateText.setVisible(directionToText.isNullOrBlank().not())
            // Cloned from the layout's current state, so the bottom constraint from an earlier
            // bind carries over. Both branches therefore set maxLines and either connect or clear
            // the title's bottom, so each case overrides the other.
            ConstraintSet().apply {
                clone(binding.mainLayout)
                // Without direction lines the title may wrap and is aligned to the image bottom
                if (subtitleTextView.isNullOrBlank() && directionToText.isNullOrBlank()) {
                    binding.descriptionText.maxLines = 2
                    connect(
                        R.id.event_title,
                        ConstraintSet.BOTTOM,
                        R.id.event_image,
                        ConstraintSet.BOTTOM,
                    )
                } else {
                    binding.descriptionText.maxLines = 1
                    clear(
                        R.id.event_title,
                        ConstraintSet.BOTTOM,
                    )
                }
            }.also(binding.mainLayout::setConstraintSet)
            // Only WAITING and CANCELED change the amount colour and show a status icon. Every
            // other status uses the default colour and hides the icon.
            var statusIcon: Int? = null
            var statusTextColor = R.color.cost_default
            when (event.status) {
                OperationStatus.WAITING -> {
                    statusTextColor = R.color.cost_waiting
                    statusIcon = R.drawable.ic_status_waiting
                }
                OperationStatus.CANCELED -> {
                    statusTextColor = R.color.cost_canceled
                    statusIcon = R.drawable.ic_status_canceled
                }
                else -> { }
            }
            with(binding.rightStatusIconImage) {
                if (statusIcon != null) {
                    setImageResource(statusIcon)
                    show()
                } else {
                    hide()
                }
            }
            binding.titleText.run {
                text = titleText
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        statusTextColor,
                    )
                )
            }
            // When there is no image source, the placeholder drawable is set directly instead.
            imagePath?.loadInto(binding.leftIconImage)?:binding.leftIconImage.setImageResource(R.drawable.ic_event_placeholder)
        }
    }

    /**
     * An empty list returns without a refresh. Otherwise the rows are appended and the whole list
     * is rebound, not just the new range.
     */
    fun addItems(items: List<CashbackEventItem>) {
        if (items.isNotEmpty()) {
            events.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the rows with the given ones and rebinds the whole list.
     */
    fun setItems(items: List<CashbackEventItem>) {
        // An empty argument leaves no rows, and getItemCount then returns 0.
        events.clear()
        events.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Carried by Empty rows to pick the empty state's texts.
     */
    enum class TimelineMode {
        BONUS_OPERATIONS,
        EXCHANGE_BONUS,
        PURCHASES_FOR_BONUSES
    }

    class LoyaltyGroupHeaderViewHolder(private val binding: ItemCashbackListGroupHeaderBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindGroupHeader(data: GroupHeader) {
            binding.titleTextView.text = data.title
        }
    }

    class CashbackEmptyViewHolder(private val binding: ItemCashbackTimelineEmptyBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bindEmpty(data: Empty, requestAnotherPeriodClickListener: (() -> Unit)?) {
            // requestedContentType must be non-null or this throws. Each mode gives the same
            // subtitle here and the same title below.
            binding.subtitleText.text = when (data.requestedContentType!!) {
                TimelineMode.BONUS_OPERATIONS -> "У вас нет транзакций за выбранный период"
                TimelineMode.PURCHASES_FOR_BONUSES -> "У вас нет транзакций за выбранный период"
                TimelineMode.EXCHANGE_BONUS -> "У вас нет транзакций за выбранный период"
            }
            binding.titleText.text = when (data.requestedContentType!!) {
                TimelineMode.BONUS_OPERATIONS -> "Измените период"
                TimelineMode.PURCHASES_FOR_BONUSES -> "Измените период"
                TimelineMode.EXCHANGE_BONUS -> "Измените период"
            }
            // The button shows only when there is both another period and a callback. The block
            // below sets its text and click handler under the same condition.
            binding.button.setVisible(data.anotherPeriod != null && requestAnotherPeriodClickListener != null)
            data.anotherPeriod?.takeIf { requestAnotherPeriodClickListener != null}?.apply {
                // The request_another_period string is used as a format pattern, with the
                // anotherPeriod value substituted in.
                binding.button.text = binding.root.context.getString(R.string.request_another_period)
                    .format(this)
                binding.button.setDebouncedClickListener {
                    requestAnotherPeriodClickListener?.invoke()
                }
            }
        }
    }
}
