/*
 * Adapts a list of notifications into SelectableListItem rows for a RecyclerView and turns taps
 * and swipes into listener callbacks. setItems replaces the whole backing list, and
 * onBindViewHolder hands each row's item to the view holder. The view holder's bind fills the
 * title, caption, date and start icon, then sets up click handling according to isSelectionMode.
 * When the adapter is attached, it hooks up an ItemTouchHelper driven by ItemTouchHelperCallback,
 * which calls back into removeItem with the swiped position. In selection mode, checking or
 * unchecking a row adds or removes its item in the shared checkedItems set, and the whole set goes
 * to checkedListener.
 */
package ru.ralveno.selfemployed.entry.account.notifications

import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.selfemployed.R
import ru.ralveno.ui.widgets.SelectableListItem
import ru.ralveno.utils.ItemTouchHelperCallback
import ru.ralveno.utils.extensions.dp

class FtsNotificationsListAdapter : RecyclerView.Adapter<FtsNotificationsListAdapter.FtsNotificationViewHolder>(), ItemTouchHelperCallback.Adapter {
    /**
     * setItems copies elements into this list, so later changes to the caller's list are not shown
     * until setItems is called again.
     */
    private val items = mutableListOf<FtsNotificationsList.FtsNotification>()
    /**
     * Membership depends on the notification's equals and hashCode, so checking the same item
     * twice stores it once.
     */
    private val checkedItems = HashSet<FtsNotificationsList.FtsNotification>()

    private var checkedListener: OnItemsCheckedListener? = null
    private var itemClickedListener: OnItemClickedListener? = null
    private var itemSwipedListener: OnItemSwipedListener? = null
    /**
     * Built with this adapter so a swipe can reach removeItem; onAttachedToRecyclerView gives this
     * same instance its icon.
     */
    private val touchHelperCallback = ItemTouchHelperCallback(this)

    private var selectionMode: Boolean = false

    fun setItemClickedListener(f: OnItemClickedListener?) {
        itemClickedListener = f
    }

    fun setItemSwipedListener(f: OnItemSwipedListener?) {
        itemSwipedListener = f
    }

    override fun getItemCount() = items.size

    /**
     * The item is not dropped from items. notifyItemChanged rebinds the row so the swiped view
     * returns to place, and the listener decides what happens next. An out-of-range position gives
     * null and does nothing, and any exception thrown by the listener is caught and dropped.
     */
    override fun removeItem(position: Int) {
        try {
            val item = items.getOrNull(position)
            if (item != null) {
                notifyItemChanged(position)
                itemSwipedListener?.onItemSwiped(item)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The icon is set on the callback before a new ItemTouchHelper is built and attached. Each
        // attach creates another helper over the same callback.
        touchHelperCallback.setIcon(
            ContextCompat.getDrawable(recyclerView.context, R.drawable.j)
        )
        val itemTouchHelper = ItemTouchHelper(touchHelperCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    override fun onBindViewHolder(holder: FtsNotificationViewHolder, position: Int) {
        // getOrNull turns a stale position into null, and bind then returns without touching the
        // view.
        holder.bind(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FtsNotificationViewHolder {
        // Rows fill the parent's width and wrap their height. The padding is left 8, top 8, right
        // 16 and bottom 16, passed through dp.
        val view = SelectableListItem(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dp(8), dp(8), dp(16), dp(16))
        }
        return FtsNotificationViewHolder(view)
    }

    fun setItems(items: List<FtsNotificationsList.FtsNotification>) {
        this.items.clear()
        this.items.addAll(items)
        // Every row is redrawn because no diff between the old and new list is computed.
        notifyDataSetChanged()
    }

    fun interface OnItemsCheckedListener {
        fun onItemsChecked(checkedItems: Set<FtsNotificationsList.FtsNotification>)
    }

    fun interface OnItemClickedListener {
        fun onItemClicked(item: FtsNotificationsList.FtsNotification)
    }

    fun interface OnItemSwipedListener {
        fun onItemSwiped(item: FtsNotificationsList.FtsNotification)
    }

    inner class FtsNotificationViewHolder(view: SelectableListItem) : RecyclerView.ViewHolder(view) {
        private fun Date?.formatDate(): String {
            // A new formatter is made on each call using the default locale. For example, 5 March
            // gives "05.03", and a null date gives an empty string.
            return this?.let { SimpleDateFormat("dd.MM", Locale.getDefault()).format(it) } ?: ""
        }

        fun bind(item: FtsNotificationsList.FtsNotification?) {
            // After these checks the nested functions below capture a non-null item and view.
            if (item == null) return
            val view = itemView as? SelectableListItem ?: return

            // checkedItems belongs to the adapter, so all rows share it, and the listener receives
            // the live set rather than a copy.
            fun updateCheckedItems(item: FtsNotificationsList.FtsNotification, isChecked: Boolean) {
                if (isChecked) {
                    checkedItems.add(item)
                } else {
                    checkedItems.remove(item)
                }

                checkedListener?.onItemsChecked(checkedItems)
            }

            fun onCheckedChanged(isChecked: Boolean, view: SelectableListItem) {
                updateCheckedItems(item!!, isChecked)
            }

            fun onNotificationClicked(view: View) {
                itemClickedListener?.onItemClicked(item!!)
            }

            fun applySelectableBackground(view: View) {
                val outValue = TypedValue()
                view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                view.setBackgroundResource(outValue.resourceId)
            }

            fun configureActions() {
                // Listeners and visibility are set again on every bind because a recycled view
                // keeps whatever the row it showed before had set.
                with(view) {
                    setCheckBoxVisibility(isSelectionMode())
                    if (isSelectionMode()) {
                        setOnCheckedChangeListener(object : SelectableListItem.OnCheckedChangeListener {
                            override fun onCheckedChanged(isChecked: Boolean, item: SelectableListItem) =
                                onCheckedChanged(isChecked, item)
                        })
                        // In selection mode a tap toggles the check box instead of opening the
                        // item, and the start icon and selectable background give way to a flat
                        // color.
                        setOnClickListener { view.toggle() }
                        setStartIconVisibility(false)
                        setBackgroundColor(ContextCompat.getColor(context, R.color.o))
                    } else {
                        setOnClickListener(::onNotificationClicked)
                        // The start icon shows only for items whose isNew is true.
                        setStartIconVisibility(item?.isNew ?: false)
                        applySelectableBackground(this)
                    }
                }
            }

            fun applyStartIcon() {
                val context = view.context
                val icon = ContextCompat.getDrawable(context, R.drawable.k)

                // If the drawable can't be resolved, tinting is skipped and null is passed to
                // setStartIcon.
                icon?.let { DrawableCompat.setTintList(it, ContextCompat.getColorStateList(context, R.color.d)) }

                view.setStartIcon(icon)
                view.setStartIconSize(dp(14), dp(14))
            }

            fun bindTexts() {
                with(view) {
                    // Captions are capped at two lines and ellipsized at the end.
                    captionView.maxLines = 2
                    captionView.ellipsize = TextUtils.TruncateAt.END
                    setTitle(item?.title)
                    setCaption(SpannableString(item?.message ?: ""))
                    setEndText(item?.createdAt.formatDate())
                }
                applyStartIcon()
                // Because configureActions runs after this, this visibility is forced off in
                // selection mode.
                view.setStartIconVisibility(item?.isNew ?: false)
            }

            // Texts and icon are bound first, and configureActions then overrides icon visibility
            // and background for the current mode.
            bindTexts()
            configureActions()
        }
    }
}
