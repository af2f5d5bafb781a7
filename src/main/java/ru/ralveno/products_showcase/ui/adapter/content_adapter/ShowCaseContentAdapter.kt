/*
 * Turns one catalogue group into a flat list of rows for a RecyclerView, and creates and binds a
 * holder for each row. setGroup fills the list: each shown item is wrapped with its group, tagged
 * with a view type from the group type, and may be followed by a show-all row. RecyclerView then
 * asks for the count and for the view type ordinal, builds a holder for that ordinal, and binds
 * it. Item clicks go to onClickAction and the show-all click goes to showAllAction.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.BaseShowCaseContentViewHolder
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.Card
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.HorizontalBanner
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.ItemsViewType
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.ShowAll
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.ShowCaseShowAllViewHolder
import ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders.VerticalBanner

/**
 * Адаптер для listofproduct на витрине
 *
 * @param onClickAction Действие обработчика на нажатие в products showcase
 * @param showAllAction Действие обработчика на нажатие в show all
 *
 */
class ShowCaseContentAdapter(
    private val onClickAction: (ItemWrapper) -> Unit,
    private val showAllAction: (CatalogueGroup) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //список items для адаптера
    private val items = ArrayList<ProductItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type id, and onCreateViewHolder maps it back with
        // values()[viewType], so both sides stay consistent if the enum is reordered.
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getProductItem(position)
        // The payload is cast by holder kind, matching what setGroup stored: content holders get
        // an ItemWrapper and the show-all holder gets the CatalogueGroup.
        if (holder is BaseShowCaseContentViewHolder<*>) {
            holder.bind(item.item as ItemWrapper)
        }
        if (holder is ShowCaseShowAllViewHolder) {
            holder.bind(item.item as CatalogueGroup)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when is an expression over ItemsViewType and must be exhaustive, so any new enum
        // constant needs a branch here to compile.
        return when (ItemsViewType.values()[viewType]) {
            ItemsViewType.HORIZONTAL_BANNER -> HorizontalBanner.createViewHolder(
                parent, onClickAction
            )

            ItemsViewType.VERTICAL_BANNER -> VerticalBanner.createViewHolder(parent, onClickAction)
            ItemsViewType.CARDS -> Card.createViewHolder(parent, onClickAction)
            ItemsViewType.SHOW_ALL -> ShowAll.createViewHolder(parent, showAllAction)
        }
    }

    /**
     * Обрабатывает группу показывает контент группы и кнопку show all
     * если у группы установлен previewItemCount
     *
     */
    fun setGroup(catalogueGroup: CatalogueGroup) {
        // Rows from any earlier group are dropped, so the adapter shows one group at a time.
        items.clear()
        // previewItemCount caps the shown items, and null shows all of them. For example, 7 items
        // with previewItemCount 3 give 3 rows, and with previewItemCount 10 they give 7 rows.
        val count =
            min(catalogueGroup.previewItemCount ?: catalogueGroup.items.size, catalogueGroup.items.size)
        for (i in 0 until count) {
            val item = catalogueGroup.items[i]

            // Any group type other than these three adds no item rows, but a set previewItemCount
            // still adds the show-all row.
            when (catalogueGroup.type) {
                GroupTypeEnum.CARDS -> {
                    items.add(ProductItem(ItemsViewType.CARDS, ItemWrapper(catalogueGroup, item)))
                }

                GroupTypeEnum.HORIZONTAL_BANNERS -> {
                    items.add(ProductItem(ItemsViewType.HORIZONTAL_BANNER,
                        ItemWrapper(catalogueGroup, item)))
                }

                GroupTypeEnum.VERTICAL_BANNERS -> {
                    items.add(ProductItem(ItemsViewType.VERTICAL_BANNER,
                        ItemWrapper(catalogueGroup, item)))
                }

                else -> {}
            }
        }

        // The show-all row depends only on previewItemCount being set, not on whether items were
        // cut. With 7 items and previewItemCount 10 it still follows the 7 rows.
        if (catalogueGroup.previewItemCount != null) {
            items.add(ProductItem(ItemsViewType.SHOW_ALL, catalogueGroup))
        }
        // A full refresh is issued because the whole list was replaced.
        notifyDataSetChanged()
    }

    /**
     * Возвращает item по позиции
     *
     * @param position позиция элемента
     * @return item
     */
    fun getProductItem(position: Int): ProductItem {
        // Throws IndexOutOfBoundsException for positions outside 0 until getItemCount().
        return items[position]
    }
}
