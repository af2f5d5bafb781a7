/*
 * Shows a flat mixed list in which String entries become group headers and WidgetProduct entries
 * become selectable rows. getItemViewType maps each entry to a WidgetPreviewItemType ordinal,
 * onCreateViewHolder picks the holder by that ordinal, and onBindViewHolder casts the entry back
 * to its type. A tap on a product row reaches toggleSelection through the holder's callback. That
 * call flips the product's membership in selectedProducts and rebinds every row so the checkboxes
 * match. getSelectedProducts hands the selection out to the caller.
 */
package ru.ralveno.ui.appwidgets.products.config.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemAppwidgetProductBinding
import ru.lantero.Prometheus.databinding.ItemAppwidgetProductGroupBinding
import ru.ralveno.data.models.appwidgets.WidgetProduct
import ru.ralveno.data.models.appwidgets.WidgetProductType
import ru.ralveno.utils.extensions.createBinding

class AppWidgetSelectProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()
    private val selectedProducts = mutableListOf<WidgetProduct>()

    /**
     * A null argument keeps the previous list. The given list is stored by reference, and no
     * refresh is requested here.
     */
    fun setItems(items: ArrayList<Any>?) {
        items?.let {
            this.items = items
        }
    }

    /**
     * Ordinals follow enum order: GROUP 0, CONTRACT 1, CARD 2. A CARD product gives 2 and any
     * other product type gives 1. A String, or any other object, gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is WidgetProduct -> when (item.type) {
                WidgetProductType.CARD -> WidgetPreviewItemType.CARD.ordinal
                else -> WidgetPreviewItemType.CONTRACT.ordinal
            }

            is String -> WidgetPreviewItemType.GROUP.ordinal

            else -> WidgetPreviewItemType.GROUP.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Cards and contracts share one layout and holder, and the lambda routes their taps
            // back into toggleSelection.
            WidgetPreviewItemType.CARD.ordinal, WidgetPreviewItemType.CONTRACT.ordinal -> {
                val binding =
                    parent.createBinding(ItemAppwidgetProductBinding::inflate)
                WidgetProductViewHolder(binding) { product ->
                    toggleSelection(product)
                }
            }

            else -> {
                val binding =
                    parent.createBinding(ItemAppwidgetProductGroupBinding::inflate)
                WidgetTitleViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            WidgetPreviewItemType.GROUP.ordinal -> {
                val viewHolder = holder as? WidgetTitleViewHolder
                if (viewHolder != null) {
                    // Every non-product entry must be a String, because any other object also maps
                    // to GROUP and would fail this cast.
                    val title = items[position] as String
                    viewHolder.bindTitle(title)
                }
            }

            WidgetPreviewItemType.CARD.ordinal, WidgetPreviewItemType.CONTRACT.ordinal -> {
                val viewHolder = holder as? WidgetProductViewHolder
                if (viewHolder != null) {
                    val product = items[position] as WidgetProduct
                    // The checkbox state comes from membership in selectedProducts, which relies
                    // on WidgetProduct equality.
                    viewHolder.bind(product, selectedProducts.contains(product))
                }
            }
        }
    }

    /**
     * Adds the product if absent and removes it if present. notifyDataSetChanged then rebinds all
     * rows, so the toggled checkbox updates.
     */
    private fun toggleSelection(product: WidgetProduct) {
        if (selectedProducts.contains(product)) {
            selectedProducts.remove(product)
        } else {
            selectedProducts.add(product)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, so later toggles show through it.
     */
    fun getSelectedProducts(): List<WidgetProduct> = selectedProducts
}
