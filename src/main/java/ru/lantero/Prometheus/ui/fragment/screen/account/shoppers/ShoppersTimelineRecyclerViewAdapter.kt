/*
 * Shows a list of shopper timeline entries in a RecyclerView and groups consecutive entries that
 * share a processing date. The constructor puts a LinearLayoutManager on the given RecyclerView.
 * setItems or addItems fill the list, and getItemViewType compares each entry with the one before
 * it to pick a first-of-date type or a follow-on type. onCreateViewHolder inflates the matching
 * layout, and ViewHolder.bind fills in the date (first-of-date rows only), the insured icon, the
 * title and a signed amount. Taps go to the listener set through setClickListener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.shoppers.ShoppersTimelineItem
import ru.ralveno.utils.MoneyUtils

class ShoppersTimelineRecyclerViewAdapter constructor(recyclerView: RecyclerView) :
    RecyclerView.Adapter<ShoppersTimelineRecyclerViewAdapter.ViewHolder>() {

    private val items: MutableList<ShoppersTimelineItem> = ArrayList()
    private var clickListener: TimelineElementClickListener? = null
    val layoutManager = LinearLayoutManager(recyclerView.context)

    /**
     * Auto-measure lets the list size itself to its content, and nested scrolling is turned off so
     * this RecyclerView takes no part in a parent's nested scroll.
     */
    init {
        layoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Position 0 is never a repeat. Any other position compares the processing dates of this entry
     * and the previous one, so dates A, A, B give false, true, false.
     */
    private fun isSameProcessingDate(position: Int): Boolean {
        return position != 0 && items[position].getProcessingDate() == items[position - 1]
            .getProcessingDate()
    }

    fun setItems(shoppersTimelineItems: List<ShoppersTimelineItem?>?) {
        items.clear()
        items.addAll(shoppersTimelineItems as List<ShoppersTimelineItem>)
        notifyDataSetChanged()
    }

    fun setClickListener(listener: TimelineElementClickListener?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Type two marks an entry whose processing date repeats the previous entry's, and type one
     * marks every other entry, including position 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isSameProcessingDate(position)) {
            MyPacksRecyclerViewAdapter.ItemType.getTypeTwo()
        } else MyPacksRecyclerViewAdapter.ItemType.getTypeOne()
    }

    /**
     * Appends without clearing. The first appended entry gets the follow-on type when its
     * processing date equals the last existing entry's, and notifyDataSetChanged rebinds every row
     * so that type is recomputed.
     */
    fun addItems(shoppersTimelineItems: List<ShoppersTimelineItem?>?) {
        items.addAll(shoppersTimelineItems as List<ShoppersTimelineItem>)
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once in init. A field stays null when the inflated layout has no view
     * with that id, which is why bind checks the fields before use.
     */
    inner class ViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        private var dateView: TextView? = null
        private var insuredIcon: ImageView? = null
        private var titleView: TextView? = null
        private var amountView: TextView? = null
        private fun handleClick(
            timelineElement: ShoppersTimelineItem,
            view: View
        ) {
            if (clickListener != null) clickListener?.onItemClick(timelineElement)
        }

        private fun bindViews(parentView: View) {
            dateView = parentView.findViewById(R.id.date_shoppers_timeline_item)
            insuredIcon = parentView.findViewById(R.id.insuredIcon_shoppers_timeline_item)
            titleView = parentView.findViewById(R.id.title_shoppers_timeline_item)
            amountView = parentView.findViewById(R.id.amount_shoppers_timeline_item)
        }

        /**
         * type must be the value getItemViewType gave for this position so that the branch matches
         * the inflated layout. Only type one writes the date, while both types fill the icon,
         * title and amount.
         */
        fun bind(model: ShoppersTimelineItem, type: Int) {
            if (type == MyPacksRecyclerViewAdapter.ItemType.getTypeOne()) {
                if (dateView != null) {
                    val date = model.timestamp
                    var processingDate: Date? = null
                    try {
                        // The date text comes from the item's timestamp. If parsing fails, the
                        // error is logged and the text is set to null, which clears any date left
                        // over from a recycled row.
                        processingDate =
                            CommonUtils.parseDate(
                                date
                            )
                    } catch (e: ParseException) {
                        Log.e(tag, "Error parsing date format", e)
                    }
                    val dateFormat: DateFormat =
                        SimpleDateFormat("dd MMMM", Config.russianLocale)
                    val formattedDate: String?
                    formattedDate =
                        processingDate?.let { dateFormat.format(it) }
                    dateView?.text = formattedDate
                }
                insuredIcon?.visibility =
                    if (model.isInsured) View.VISIBLE else View.GONE
                titleView?.text = model.title
                // Only an operationType of "credit" gets a plus sign. Any other value, including
                // null, gets a minus.
                amountView?.text = formatAmount(
                    model.amount?.amount,
                    model.operationType == "credit"
                )
            } else if (type == MyPacksRecyclerViewAdapter.ItemType.getTypeTwo()) {
                insuredIcon?.visibility =
                    if (model.isInsured) View.VISIBLE else View.GONE
                titleView?.text = model.title
                amountView?.text = formatAmount(
                    model.amount?.amount,
                    model.operationType == "credit"
                )
            }
            // The listener is reassigned on every bind so that a recycled holder reports its
            // current model rather than an earlier one.
            rootView.setOnClickListener { view: View ->
                handleClick(
                    model,
                    view
                )
            }
        }

        init {
            bindViews(rootView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItemViewType(position)
        holder.bind(items[position], type)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View
        // Any view type other than type one inflates the second layout.
        view = if (viewType == MyPacksRecyclerViewAdapter.ItemType.getTypeOne()) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shoppers_timeline_one, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shoppers_timeline_two, parent, false)
        }
        return ViewHolder(view)
    }

    fun interface TimelineElementClickListener {
        fun onItemClick(item: ShoppersTimelineItem?)
    }

    companion object {
        private val tag = ShoppersTimelineRecyclerViewAdapter::class.java.simpleName

        /**
         * rub is passed to setAmountFromMinor, and null is treated as 0. The bold-integer result
         * gets a "+" prefix when increase is true and a "-" prefix otherwise, so a null credit
         * amount becomes "+" followed by the formatted zero.
         */
        private fun formatAmount(rub: Long?, increase: Boolean): CharSequence {
            val cc = "RUR"
            val sum = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(
                    rub ?: 0L
                )
                .setCurrencyCode(cc)
                .setBoldInteger(true)
                .build()
            val sumBuilder = SpannableStringBuilder(if (increase) "+" else "-")
            sumBuilder.append(sum)
            return sumBuilder
        }
    }
}
