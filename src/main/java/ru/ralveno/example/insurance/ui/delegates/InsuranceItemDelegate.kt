/*
 * View holder for one insurance card. bind fills the texts and sets a debounced click that reports
 * the contract id. It shows the status group with its icon and color only when showStatus is true.
 * The nested model maps its fields onto the BaseDashboardAdapterItem members.
 */
package ru.ralveno.example.insurance.ui.delegates

import androidx.core.view.isVisible
import androidx.core.view.isGone
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemCardInsuranceBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes

/**
 * VH страхования
 */
class InsuranceItemDelegate(
    private val binding: ItemCardInsuranceBinding,
    private val onItemClick: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<InsuranceItemDelegate.InsuranceItemModel>(binding.root) {

    /**
     * Read once at construction, before any bind changes the color, so an item without a color id
     * gets the layout's original colors back.
     */
    private val defaultStatusTextColors = binding.statusText.textColors

    override fun bind(item: InsuranceItemModel) {
        super.bind(item)
        // Replaced on every bind, so a recycled holder reports the id of the item it now shows.
        binding.root.setDebouncedClickListener {
            onItemClick(item.contractIdForClick)
        }
        with(binding) {
            footerText.text = item.title
            subtitleView.text = item.insName
            statusText.text = item.note
            // Icon and color come from their ids; a null id clears the icon or restores the
            // default text color.
            if (item.showStatus) {
                group.isVisible = true
                iconThree.setImageDrawable(
                    item.statusIconResId?.let { ContextCompat.getDrawable(root.context, it) }
                )
                item.statusColorResId?.let { statusText.setTextColorRes(it) }
                    ?: statusText.setTextColor(defaultStatusTextColors)
            } else {
                group.isGone = true
            }
        }
    }

    companion object

    data class InsuranceItemModel(
        val agreeId: String,
        override val title: String,
        val insName: String,
        val note: String,
        val showStatus: Boolean,
        val statusIconResId: Int?,
        val statusColorResId: Int?,
        val contractIdForClick: String,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean
    ) : BaseDashboardAdapterItem() {

        override val container: ContainerType
            get() = modelType

        override val amount: Double
            get() = order

        override fun viewType(): Int = VIEW_TYPE

        /**
         * isEnabled reads and writes the private isCollapsed flag, so setting isEnabled = true
         * marks the item collapsed. Being a constructor var of a data class, it also changes
         * equals and hashCode.
         */
        override var isEnabled: Boolean get() {
            return isCollapsed
        }

        set(enabled) {
            isCollapsed = enabled
        }

        companion object {
            /**
             * Initialized once for the class, so every InsuranceItemModel shares one view type id.
             */
            private val VIEW_TYPE = AdapterType.nextId()
        }
    }
}
