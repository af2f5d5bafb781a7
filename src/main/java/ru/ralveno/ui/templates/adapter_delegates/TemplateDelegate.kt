/*
 * Renders a payment template as a swipeable row with edit and delete buttons, and gives the
 * adapter its type test, its layout-based view type and the diff rules for such rows.
 * TemplateAdapterType carries the template wrapper, the selection flag and optional callbacks; the
 * view holder reads them in bind and wires clicks, long clicks and the swipe buttons to those
 * callbacks. Because holders are reused, bind sets each visual state in both branches and closes
 * an open swipe layout.
 */
package ru.ralveno.ui.templates.adapter_delegates

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSwipeTemplateBinding
import ru.ralveno.ui.models.TemplateWrapper
import ru.ralveno.ui.templates.adapter.TemplatesAdapterType
import ru.ralveno.ui.templates.adapter.TemplatesViewHolder
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.PochtaGlide

internal class TemplateDelegate : TemplatesDelegate<ItemPaymentsSwipeTemplateBinding, TemplateDelegate.TemplateAdapterType> {
    /**
     * The layout resource id doubles as the view type that the adapter matches in
     * onCreateViewHolder.
     */
    override val viewType: Int
        get() = R.layout.X

    private val diffUtil = object : DiffUtil.ItemCallback<TemplateAdapterType>() {
        // Rows stand for the same template when the inner template ids match; null ids on both
        // sides also count as equal.
        override fun areItemsTheSame(oldItem: TemplateAdapterType, newItem: TemplateAdapterType): Boolean {
            return oldItem.template.template.id == newItem.template.template.id
        }

        // Contents match only when every displayed or dependent field is unchanged: name, auto-pay
        // flag, date text, selection and both amounts. A change in any of them makes DiffUtil
        // report a change.
        override fun areContentsTheSame(oldItem: TemplateAdapterType, newItem: TemplateAdapterType): Boolean {
            return oldItem.template.template.name == newItem.template.template.name
                    && oldItem.template.autoPayActive == newItem.template.autoPayActive
                    && oldItem.template.nextFireDateText == newItem.template.nextFireDateText
                    && oldItem.isSelected() == newItem.isSelected()
                    && oldItem.template.amount == newItem.template.amount
                    && oldItem.template.scheduledAmount == newItem.template.scheduledAmount
        }
    }

    override val diffCallback: DiffUtil.ItemCallback<TemplateAdapterType> get() = diffUtil

    private var swipeManager: SwipeItemRecyclerMangerImpl? = null

    override fun createViewHolder(parent: ViewGroup, itemManger: SwipeItemRecyclerMangerImpl): TemplatesViewHolder<ItemPaymentsSwipeTemplateBinding, TemplateAdapterType> {
        swipeManager = itemManger

        return TemplateViewHolder(parent.createBinding(ItemPaymentsSwipeTemplateBinding::inflate))
    }

    override fun isForViewType(item: TemplatesAdapterType): Boolean {
        return item is TemplateAdapterType
    }

    /**
     * click receives the template id, select receives the possibly null id from a long press, and
     * edit and delete take no arguments. Any of them may be null, and then that tap does nothing.
     */
    class TemplateAdapterType(val template: TemplateWrapper,
                              private val selected: Boolean,
                              private val click: ((String) -> Unit)?,
                              private val select: ((String?) -> Unit)?,
                              private val edit: (() -> Unit)?,
                              private val delete: (() -> Unit)?) : TemplatesAdapterType {
        fun onClick() = click
        fun onSelect() = select

        fun onEdit() = edit

        fun onDelete() = delete

        fun isSelected() = selected

        /**
         * Equality covers only the template and the selection flag, so two items that differ only
         * in their callbacks are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TemplateAdapterType) return false

            if (template != other.template) return false
            if (selected != other.selected) return false

            return true
        }

        override fun hashCode(): Int {
            // Built from the same two fields as equals, so equal items have equal hashes. For
            // example, false contributes Boolean's 1237 and true contributes 1231.
            return template.hashCode() * selected.hashCode() * 31
        }

        override fun toString(): String {
            return "TemplateAdapterType(template=$template, selected=$selected, click=$click, select=$select, edit=$edit, delete=$delete)"
        }
    }

    inner class TemplateViewHolder(binding: ItemPaymentsSwipeTemplateBinding) :
        TemplatesViewHolder<ItemPaymentsSwipeTemplateBinding, TemplateAdapterType>(binding) {
        override fun bind(item: TemplateAdapterType) {
            with(binding.template.root) {
                // A null id is passed on as an empty string here, while the long press below hands
                // the id on unchanged.
                setDebouncedClickListener { item.onClick()?.invoke(item.template.template.id ?: "") }
                // Selected rows get R.dimen.a elevation and color i, and the status icon replaces
                // the avatar. The avatar is INVISIBLE rather than gone, so it keeps its space in
                // the layout.
                if (item.isSelected()) {
                    binding.template.badgeCard.cardElevation = with(itemView.resources) {
                        getDimension(R.dimen.a)
                    }
                    binding.template.badgeCard.setCardBackgroundColor(ResourcesCompat.getColor(binding
                        .template.badgeCard.resources, R.color.i, null))
                    binding.template.avatarImage.visibility = View.INVISIBLE
                    binding.template.statusIcon.visibility = View.VISIBLE
                } else {
                    binding.template.badgeCard.cardElevation = with(itemView.resources) {
                        getDimension(R.dimen.c)
                    }
                    binding.template.badgeCard.setCardBackgroundColor(ResourcesCompat.getColor(itemView.context.resources, R.color.j, null))
                    binding.template.avatarImage.visibility = View.VISIBLE
                    binding.template.statusIcon.visibility = View.INVISIBLE
                    // The thumbnail loads only for a non-blank image name; otherwise the default
                    // drawable replaces whatever image the reused view still held.
                    if (!item.template.template.imageName.isNullOrBlank()) {
                        item.template.template.imageName?.let {
                            PochtaGlide.loadThumbnail(itemView.context, it).dontAnimate().into(binding.template.avatarImage)
                        }
                    } else {
                        binding.template.avatarImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.a))
                    }

                }
                binding.template.titleText.text = item.template.template.name
                binding.template.dateText.apply {
                    when {
                        // The date and its badge icon appear only for a scheduled template with a
                        // nonzero next fire time; otherwise both are removed from the layout.
                        item.template.template.isScheduled && item.template.template.nextFireDateUnix != 0L -> {
                            text = item.template.nextFireDateText
                            show()
                            binding.template.badgeIcon.show()
                        }
                        else -> {
                            gone()
                            binding.template.badgeIcon.gone()
                        }
                    }
                }
                binding.template.subtitleText.apply {
                    when {
                        item.template.template.presentationValue.isNullOrBlank().not() -> {
                            text = item.template.template.presentationValue
                            show()
                        }
                        else -> gone()
                    }
                }
                // A nonzero scheduled amount takes priority. For example, scheduledAmount 0 with
                // amount 15000 shows 15000, while scheduledAmount 500 shows 500 whatever the
                // amount is.
                if(item.template.scheduledAmount.toInt() != 0) {
                    binding.template.amountText.text = formatAmount(item.template.scheduledAmount)
                } else {
                    binding.template.amountText.text = formatAmount(item.template.amount)
                }

                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                setOnLongClickListener {
                    item.onSelect()?.invoke(item.template.template.id)
                    true
                }
            }
            with(binding.swipeLayout) {
                // A reused holder may come back with its swipe layout still open from an earlier
                // row, so it is closed on every bind.
                if (this.openStatus == SwipeLayout.Status.Open)
                    close()
            }
            with(binding.editAndDeleteButtons.editIcon) {
                setDebouncedClickListener { item.onEdit()?.invoke() }
            }
            with(binding.editAndDeleteButtons.deleteIcon) {
                setDebouncedClickListener {
                    item.onDelete()?.invoke()
                }
            }
        }

        private fun formatAmount(amount: Long): String {
            // Passes the value to setAmountFromMinor with bold amount enabled and returns the
            // built text as a String.
            return MoneyUtils.MoneyStringBuilder().setAmountFromMinor(amount).setBoldAmount(true).build().toString()
        }
    }
}
