/*
 * Flattens a current list and an archived list into one RecyclerView list, each placed under its
 * own header. Each ListItem holds a ViewType whose ordinal serves as the RecyclerView view type.
 * onCreateViewHolder maps that ordinal back to the enum to build the holder. onBindViewHolder
 * sends headers and products to their own holder types and hands the click listener to products.
 */
package ru.ralveno.ui.agreementsdetailedmenu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.agreements.R
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders.HeaderViewHolder
import ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders.ProductViewHolder

class AgreementsDetailedAdapter(
    private val listener: (BaseModelContainer<*>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ListItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Turning the ordinal back into the enum matches getItemViewType, because both use the
        // same ViewType order.
        return ViewType.values()[viewType].viewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HeaderViewHolder) {
            holder.bindHeader(item)
        } else if (holder is ProductViewHolder) {
            holder.bindProduct(item, listener)
        }
    }

    /**
     * Position decides each row's shape. One product becomes SINGLE_PRODUCT. Two become TOP and
     * BOTTOM, and three become TOP, PRODUCT and BOTTOM. An empty list adds nothing.
     */
    private fun addProductItems(list: List<BaseModelContainer<*>>) {
        if (list.isNotEmpty()) {
            if (list.size == 1) {
                items.add(ListItem(ViewType.SINGLE_PRODUCT, list.first()))
            } else {
                list.forEachIndexed { position, item ->
                    when {
                        position == 0 -> items.add(ListItem(ViewType.TOP_PRODUCT, item))

                        position == list.size - 1 -> items.add(ListItem(ViewType.BOTTOM_PRODUCT, item))

                        else -> items.add(ListItem(ViewType.PRODUCT, item))
                    }
                }
            }
        }
    }

    /**
     * Each call replaces all rows. Both headers are always added, even when a list is null, so
     * there are at least two items.
     */
    fun setItems(products: List<BaseModelContainer<*>>?, productsArchive: List<BaseModelContainer<*>>?) {
        items.clear()
        items.add(
            ListItem(
                ViewType.FIRST_HEADER,
                R.string.products_header
            )
        )

        if (products != null) {
            addProductItems(products)
        }

        items.add(
            ListItem(
                ViewType.SECOND_HEADER,
                R.string.archived_products_header
            )
        )
        if (productsArchive != null) {
            addProductItems(productsArchive)
        }

        // Redraws the whole list, because no per-item changes are computed.
        notifyDataSetChanged()
    }

}
