/*
 * Header row of the dashboard list. It binds a title, an optional collapse arrow, an optional
 * promo add button and an optional text button, and each of these forwards clicks to callbacks in
 * its model. The companion pairs the model's view type with a factory that inflates the layout.
 * The model orders headers by sortOrder and keeps the collapsed state behind isEnabled.
 */
package ru.ralveno.example.base.delegate

import android.view.View
import android.view.ViewGroup

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemHeaderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class HeaderDelegate(
    private val binding: ItemHeaderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<HeaderDelegate.HeaderModel>(binding.root) {

    override fun bind(item: HeaderModel) {
        super.bind(item)
        binding.root.setDebouncedClickListener { item.headerClick.invoke() }
        binding.subtitleText.setText(context.getString(item.titleRes))
        val imageView = binding.iconImage
        if (item.isCollapsing) imageView.visible() else imageView.gone()
        // The arrow is rotated 180 degrees while isEnabled, the collapsed flag, is true.
        if (item.isEnabled) imageView.rotation = 180f
        else imageView.rotation = 0f
        // This overrides the visibility set above: the arrow shows only for collapsing headers
        // whose type is not MAP.
        imageView.visibility = if (item.headerType != HeaderType.MAP && item.isCollapsing) View.VISIBLE else View.GONE
        val showAddButton = item.promoModel != null
        binding.group.visibility = if (showAddButton) View.VISIBLE else View.GONE
        // The click does nothing when no promo is set, and the group is hidden in that case
        // anyway.
        binding.buttonImage.setDebouncedClickListener { item.promoModel?.let { item.onPromoClick.invoke(it) } }
        val textMore = binding.titleText
        textMore.visibility = if (item.textButtonRes == null) View.GONE else View.VISIBLE
        // The click passes the header type, so one callback can serve several headers.
        item.textButtonRes?.let { id ->
            textMore.text = context.getString(id)
            textMore.setDebouncedClickListener { item.onTextButtonClick.invoke(item.headerType) }
        }
    }

    companion object {

        /**
         * Registration pair for the adapter, mapping view type to factory; a new pair is built on
         * each access.
         */
        val creator: Pair<Int, (ViewGroup) -> HeaderDelegate>
            get() = HeaderModel.viewType to { parent ->
                create(
                    parent
                )
            }

        private fun create(parent: ViewGroup): HeaderDelegate {
            val binding = createBinding(
                parent,
                ItemHeaderBinding::inflate
            )
            return HeaderDelegate(
                binding = binding
            )
        }
    }

    data class HeaderModel(
        val titleRes: Int,
        val sortOrder: Int,
        val headerClick: () -> Unit,
        val isCollapsing: Boolean = true,
        val headerType: HeaderType = HeaderType.UNKNOWN,
        val modelType: ContainerType = ContainerType.NONE,
        val order: Double = 0.0,
        private var isCollapsed: Boolean = false,
        val promoModel: PromoProductModel? = null,
        val onPromoClick: (PromoProductModel) -> Unit = {},
        val textButtonRes: Int? = null,
        val onTextButtonClick: (HeaderType) -> Unit = {}
    ) : BaseDashboardAdapterItem(), Comparable<HeaderModel> {

        companion object {
            /**
             * Fetched once when the companion loads, so every HeaderModel shares one view type.
             */
            val viewType = AdapterType.nextId()
        }

        override val title: String get() = headerType.name
        override val container: ContainerType get() = modelType
        override val amount: Double get() = order
        override fun viewType(): Int = Companion.viewType
        // Sorting uses sortOrder only, so headers with equal sortOrder compare as 0 even if other
        // fields differ.
        override fun compareTo(other: HeaderModel): Int {
            return sortOrder.compareTo(other.sortOrder)
        }

        // isCollapsed is a constructor property, so toggling it through isEnabled also changes
        // equals and hashCode.
        override var isEnabled: Boolean get() = isCollapsed
        set(isEnabled) {
            isCollapsed = isEnabled
        }
    }
}
