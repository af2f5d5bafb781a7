/*
 * Shows a mixed timeline list in a RecyclerView: section headers, events, wallet events, a loader
 * footer, banners, a "more" button and a load-another-period row. The adapter keeps its own list
 * of TimelineItem, which it replaces or empties as a whole and then redraws in full.
 * getItemViewType turns each item's TypeItem into an int code. onCreateViewHolder and
 * onBindViewHolder switch on that same code and cast to the matching holder and item classes, so
 * the three must stay in step. The StickyHeaderInterface methods use the same code to find and
 * draw the header pinned above the current section, and user actions go out through the
 * constructor lambdas, which default to no-ops.
 */
package ru.ralveno.ui.timeline.list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.data.models.timeline.TimelineAnotherPeriodItem
import ru.ralveno.data.models.timeline.TimelineBannerItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelineItem
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.data.models.timeline.TimelineMoreItem
import ru.ralveno.data.models.timeline.TypeItem
import ru.ralveno.timeline.databinding.ItemMultibonusBinding
import ru.ralveno.timeline.databinding.ItemTimelineListEventLayoutBinding
import ru.ralveno.timeline.databinding.ItemTimelineListEventWalletBinding
import ru.ralveno.timeline.databinding.ItemTimelineListFooterBinding
import ru.ralveno.timeline.databinding.ItemTimelineListHeaderLayoutBinding
import ru.ralveno.timeline.databinding.ItemTimelineLoadAnotherPeriodBinding
import ru.ralveno.timeline.databinding.ItemTimelineMoreBinding
import ru.ralveno.ui.timeline.list.SpareWalletItemHolder
import ru.ralveno.ui.timeline.list.StickyHeaderInterface
import ru.ralveno.ui.timeline.list.ViewHolderFooter
import ru.ralveno.ui.timeline.list.ViewHolderMore
import ru.ralveno.ui.timeline.list.viewholder.MultibonusBannerViewHolder
import ru.ralveno.ui.timeline.list.viewholder.TimelineEventViewHolder
import ru.ralveno.ui.timeline.list.viewholder.TimelineHeaderViewHolder
import ru.ralveno.ui.timeline.list.viewholder.TimelineLoadAnotherPeriodViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TimelineListAdapter(
    private val itemClickListener: (TimelineEventModel, TimelineEventCategoryModel) -> Unit = { _, _ -> },
    private val bannerItemClickListener: (TimelineBannerItem) -> Unit = {},
    private val bannerItemCloseClickListener: (TimelineBannerItem) -> Unit = {},
    private val antiFraudConfirmClickListener: (verificationMethods: List<VerifyMethodModel>, isSimple: Boolean, paymentGuid: String, title: String) -> Unit = { _, _, _, _ -> },
    private val moreItemClickListener: () -> Unit = {},
    private val loadAnotherPeriodClickListener: () -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderInterface {

    // Backing store for every position lookup in this adapter; it is changed only through
    // replaceItems and clearItems, and each change is followed by a full notify.
    private val items: MutableList<TimelineItem> = mutableListOf()

    private var initialized = true

    // Clears and refills the adapter's own list, so later adds or removes on the caller's list do
    // not show here; notifyDataSetChanged then rebinds every visible row.
    fun replaceItems(eventsList: List<TimelineItem>) {
        items.clear()
        items.addAll(eventsList)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    // A position counts as a sticky header only when its view type is 0, i.e. TypeItem.HEADER.
    override fun isStickyHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 0
    }

    // Walks backwards from the given position, checking that position first, and returns the
    // nearest header. With types [0,1,1,0,1], position 2 gives 0 and position 4 gives 3; if no
    // header is found down to index 0, it returns 0.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itempos = itemPosition
        do {
            if (isStickyHeader(itempos))
                return itempos
        } while (--itempos >= 0)
        return 0
    }

    override fun getHeaderLayoutRes(headerPosition: Int) = ru.ralveno.timeline.R.layout.item_timeline_list_header_layout

    override fun getHeaderTypes() = intArrayOf(4)

    override fun getItemCount() = items.size

    // These codes are the contract with onCreateViewHolder and onBindViewHolder; LOADER (2) has no
    // bind branch, so its footer holder is only created, never bound.
    override fun getItemViewType(position: Int) = when (items[position].getTypeItem()) {
        TypeItem.HEADER -> 0
        TypeItem.ITEM -> 1
        TypeItem.LOADER -> 2
        TypeItem.WALLET_ITEM -> 3
        TypeItem.BANNER -> 4
        TypeItem.MORE -> 5
        TypeItem.ANOTHER_PERIOD -> 6
    }

    // Fills the pinned header view only when the item at that position is a TimelineListItem;
    // INVISIBLE hides the divider but keeps its space, so the header height does not change.
    override fun bindHeader(header: View, headerPosition: Int) {
        if (items[headerPosition] is TimelineListItem) {
            val headerItem = items[headerPosition] as TimelineListItem
            val headerText = header?.findViewById<View>(ru.ralveno.timeline.R.id.headerTitle) as TextView
            headerText.text = headerItem.caption
            header?.findViewById<View>(ru.ralveno.timeline.R.id.headerDivider)?.visibility = View.INVISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val item = items[position] as TimelineListItem
                val viewHolder = holder as TimelineHeaderViewHolder
                viewHolder.bindTitle(item.caption)
                // The section part is hidden only when an earlier row exists and is not a
                // TimelineListItem; for example, a header right after a banner at position 5 hides
                // it, while a header at position 0 shows it.
                viewHolder.setSectionVisible(if (position > 0 && items[position - 1] !is TimelineListItem) false else true)
            }

            1 -> {
                val item = items[position] as TimelineListItem
                val viewHolder = holder as TimelineEventViewHolder
                // An event row without a model returns here without binding anything.
                val event = item.model ?: return
                val category = item.categoryModel

                viewHolder.setAccessibilityId(event.id)

                viewHolder.bindTitle(event)
                viewHolder.bindAmount(event)
                viewHolder.bind(event)
                val customCategory = event.customCategory
                // A custom category on the event overrides the name of the attached category
                // model.
                val categoryName = if (customCategory == null) category?.name else customCategory
                viewHolder.setCategory(categoryName)
                viewHolder.bindDirections(event)
                viewHolder.bindCashbacks(event)
                viewHolder.bindComment(event)
                viewHolder.bindAntiFraud(event)

                // Holders are recycled, so the old listener is cleared first; a row whose category
                // is null stays unclickable and does not keep a previous row's handler.
                viewHolder.itemView.setOnClickListener(null)
                category?.apply {
                    viewHolder.itemView.setDebouncedClickListener {
                        itemClickListener.invoke(event, this)
                    }
                }
                // The confirm tap is debounced by 400 ms and does nothing if the required
                // verification methods or the paymentGuid are null; isSimple is always passed as
                // true.
                viewHolder.getConfirmButton().setDebouncedClickListener(400) {
                    val verificationMethods = event.verifications?.requiredVerificationMethods ?: return@setDebouncedClickListener
                    antiFraudConfirmClickListener.invoke(verificationMethods, true, event.paymentGuid ?: return@setDebouncedClickListener, event.title)
                }
            }

            3 -> {
                val item = items[position] as TimelineListItem
                val walletHolder = holder as SpareWalletItemHolder
                val timelineEventModel = item.model
                val category = item.categoryModel
                walletHolder.bindLabels(
                    category?.name,
                    timelineEventModel?.title,
                    timelineEventModel?.contract?.displayName,
                    timelineEventModel?.creditContract?.displayName,
                )
                // Cleared for the same recycling reason; a new listener is set only when both the
                // model and the category are present.
                walletHolder.itemView.setOnClickListener(null)
                if (timelineEventModel != null) {
                    walletHolder.bindContentDescription(timelineEventModel.id)
                    walletHolder.bind(timelineEventModel)
                    walletHolder.bindAmount(
                        operationType = timelineEventModel.operationType,
                        status = timelineEventModel.getStatus(),
                        amount = timelineEventModel.amount.amount,
                        currencyCode = timelineEventModel.amount.currencyCode
                    )
                    if (category != null) {
                        walletHolder.itemView.setDebouncedClickListener(400) {
                            itemClickListener.invoke(timelineEventModel, category)
                        }
                    }
                }
            }

            4 -> {
                val item = items[position] as TimelineBannerItem
                val multibonusViewHolder = holder as MultibonusBannerViewHolder
                multibonusViewHolder.bind(item, bannerItemClickListener, bannerItemCloseClickListener)
            }

            5 -> {
                val item = items[position] as TimelineMoreItem
                val viewHolder = holder as ViewHolderMore
                // Picks the button or the loader from the item's isProgress flag, so a rebind
                // after scrolling restores the state the item last had.
                if (item.isProgress)
                    viewHolder.showButton()
                else
                    viewHolder.showLoader()

                // The click writes isProgress onto the shared item object before it calls back, so
                // later binds of this position read the updated flag.
                viewHolder.moreButton.setDebouncedClickListener {
                    item.isProgress = true
                    viewHolder.showButton()
                    moreItemClickListener.invoke()
                }
            }

            6 -> {
                val viewHolder = holder as TimelineLoadAnotherPeriodViewHolder
                // The item and the callback are handed to the holder, which sets up its own view
                // and click handling.
                viewHolder.bind(items[position] as TimelineAnotherPeriodItem, loadAnotherPeriodClickListener)
            }
        }
    }

    // The else branch builds the event holder for code 1 and for any code not listed above.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TimelineHeaderViewHolder(parent.createBinding(ItemTimelineListHeaderLayoutBinding::inflate))
            3 -> SpareWalletItemHolder(parent.createBinding(ItemTimelineListEventWalletBinding::inflate))
            2 -> {
                ViewHolderFooter(parent.createBinding(ItemTimelineListFooterBinding::inflate))
            }

            4 -> MultibonusBannerViewHolder(parent.createBinding(ItemMultibonusBinding::inflate))
            5 -> ViewHolderMore(parent.createBinding(ItemTimelineMoreBinding::inflate))
            6 -> TimelineLoadAnotherPeriodViewHolder(parent.createBinding(ItemTimelineLoadAnotherPeriodBinding::inflate))
            else -> TimelineEventViewHolder(parent.createBinding(ItemTimelineListEventLayoutBinding::inflate))
        }
    }

    companion object
}
