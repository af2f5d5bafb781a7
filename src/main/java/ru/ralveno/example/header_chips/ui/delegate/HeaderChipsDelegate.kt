/*
 * Binds a dashboard row that holds a nested chip list. The outer list builds the row through
 * creator. Then bind pushes the row model's chips into an inner adapter that is reused.
 * ChipsItemModel carries those chips, along with the members that BaseDashboardAdapterItem
 * requires, which it maps onto its own fields.
 */
package ru.ralveno.example.header_chips.ui.delegate

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemDashboardHeaderChipsBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.toPx

class HeaderChipsDelegate(
    private val binding: ItemDashboardHeaderChipsBinding,
    private val onChipClick: (DashboardChipsContainer) -> Unit,
): BaseRecyclerViewAdapter.BaseViewHolder<HeaderChipsDelegate.ChipsItemModel>(binding.root){

    /**
     * The adapter is created once per row holder and reused across binds, so a rebind only swaps
     * its items.
     */
    private val adapter by lazy { HeaderChipsAdapter { onChipClick(it) } }
    private val decorator = SpaceBetweenItemDecorator(0, 8.toPx(), 0, 0)

    override fun bind(item: ChipsItemModel) {
        super.bind(item)
        // An empty chip list hides the nested list entirely.
        binding.recyclerView1.isVisible = item.chipsItems.isNotEmpty()
        // Existing decorations are removed first, so repeated binds of the same holder don't stack
        // the spacing decorator.
        binding.recyclerView1.clearItemDecorations()
        binding.recyclerView1.addItemDecoration(decorator)

        binding.recyclerView1.adapter = adapter
        adapter.setItems(item.chipsItems)

    }

    companion object {
        fun creator(
            onChipClick: (DashboardChipsContainer) -> Unit,
        ): Pair<Int, (ViewGroup) -> HeaderChipsDelegate> {
            // The view type key matches ChipsItemModel.viewType(), which pairs rows of that model
            // with this factory.
            return ChipsItemModel.itemViewType() to {
                HeaderChipsDelegate(
                    binding = it.createBinding(ItemDashboardHeaderChipsBinding::inflate),
                    onChipClick = onChipClick)
            }
        }

    }

    private fun RecyclerView.clearItemDecorations() {
        // Index 0 is removed each time because the count shrinks after every removal.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    data class ChipsItemModel(
        val chipsItems: List<DashboardChipsContainer>,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean,
    ): BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled reads and writes isCollapsed itself, so the two values can never differ.
         */
        override var isEnabled by ::isCollapsed
        override val title: String
            get() = "headerChips"

        companion object {
            /**
             * The view type is taken once, when the companion initialises, so all instances share
             * it.
             */
            private val viewType = AdapterType.nextId()
            fun itemViewType() = viewType
        }

        override fun viewType(): Int {
            return viewType
        }
    }
}
