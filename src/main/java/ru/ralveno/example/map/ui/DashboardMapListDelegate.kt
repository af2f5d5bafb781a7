/*
 * Shows a group of map tiles as one dashboard row, with a two-column grid inside the row. The row
 * holder owns an inner adapter built from DashboardMapDelegate's entry, so tile clicks go to
 * onMapClick. On each bind it attaches that adapter and a fresh grid layout manager, then submits
 * the model's tiles. The model fills the base dashboard item's properties from its own fields so
 * the row can be sorted and typed like other dashboard items.
 */
package ru.ralveno.example.map.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemDashboardMapListBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.createBinding

class DashboardMapListDelegate(
    private val binding: ItemDashboardMapListBinding,
    private val onMapClick: (DashboardMapDelegate.DashboardMapItem) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DashboardMapListDelegate.DashboardMapListModel>(binding.root) {

    /**
     * The IntellijAdapter property delegate supplies the inner adapter. It is registered only with
     * the tile view type, so mapList may hold only DashboardMapItem entries.
     */
    private val adapter by IntellijAdapter(
        DashboardMapDelegate.createAdapterEntry(onMapClick)
    )

    override fun bind(item: DashboardMapListModel) {
        super.bind(item)
        binding.recyclerView1.adapter = adapter
        // A new two-span manager is created on every bind, so tiles always flow in two columns:
        // for example, five tiles fill three rows.
        binding.recyclerView1.layoutManager = GridLayoutManager(context, 2)
        adapter.submitList(item.mapList)
    }

    data class DashboardMapListModel constructor(
        val mapList: List<DashboardMapDelegate.DashboardMapItem>,
        val modelType: ContainerType = ContainerType.MAP_GROUP,
        val order: Double = 0.1,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * The container type defaults to MAP_GROUP and amount returns order, 0.1 by default, so
         * the group has a fixed place among dashboard items unless a caller passes other values.
         */
        override val container get() = modelType
        override val amount get() = order
        /**
         * Delegating through the property reference makes reads and writes of isEnabled go
         * straight to isCollapsed.
         */
        override var isEnabled by ::isCollapsed
        override val title: String get() = "mapList"

        override fun viewType() = viewType

        companion object {
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        private fun create(
            onMapClick: (DashboardMapDelegate.DashboardMapItem) -> Unit,
            it: ViewGroup
        ): DashboardMapListDelegate {
            return DashboardMapListDelegate(
                it.createBinding { inflater, parent, attach ->
                    ItemDashboardMapListBinding.inflate(
                        inflater,
                        parent,
                        attach
                    )
                }, onMapClick
            )
        }

        fun createAdapterEntry(
            onMapClick: (DashboardMapDelegate.DashboardMapItem) -> Unit
        ): Pair<Int, (ViewGroup) -> DashboardMapListDelegate> {
            return Pair(
                DashboardMapListModel.viewType,
                { viewGroup: ViewGroup -> create(onMapClick, viewGroup) }
            )
        }
    }

}
