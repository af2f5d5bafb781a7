/*
 * Shows menu items as a single-choice list in which the chosen row has white text on a blue
 * background. The selection starts from selectedItemId and is kept in selectedItem. A row click
 * goes through selectMenuItem, which records the item, redraws all rows and reports the item's
 * serviceId, not its id, to the listener.
 */
package ru.ralveno.ui.payments.current.focusedview.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemSimpleMenuBinding
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.glide.PochtaGlide

class MenuItemAdapter(
    private val items: List<ItemMenu>,
    private val selectedItemId: String?,
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<MenuItemAdapter.ViewHolder>() {

    /**
     * Null when selectedItemId is null or matches no item, in which case no row starts
     * highlighted.
     */
    private var selectedItem: ItemMenu? = items.find { it.id == selectedItemId }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Compared with ==, so the equality of ItemMenu decides which row counts as selected.
        val isItemSelected = selectedItem == items[position]
        holder.bind(items[position], isItemSelected) { selectMenuItem(it) }
    }

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(view.createBinding(ItemSimpleMenuBinding::inflate))
    }

    inner class ViewHolder(private val binding: ItemSimpleMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            itemMenu: ItemMenu,
            selected: Boolean,
            listener: (ItemMenu) -> Unit
        ) {
            val context = binding.root.context ?: return

            // Items without an image name get the grey placeholder; the explicit else also
            // replaces any image a recycled holder still shows.
            if (!itemMenu.imageName.isNullOrEmpty()) {
                PochtaGlide.loadThumbnail(context, itemMenu.imageName!!)
                    .placeholder(R.drawable.icon_800_grey)
                    .into(binding.avatar)
            } else {
                binding.avatar.setImageResource(R.drawable.icon_800_grey)
            }

            binding.label.text = itemMenu.displayName
            // Each branch sets a color, so a recycled row never keeps the selected look.
            binding.label.setTextColor(if (selected) Color.WHITE else ContextCompat.getColor(context, R.color.charcoal))
            binding.root.setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.air_superiority_blue) else Color.WHITE)

            binding.root.setOnClickListener { listener(itemMenu) }
        }
    }

    private fun selectMenuItem(itemMenu: ItemMenu) {
        selectedItem = itemMenu
        notifyDataSetChanged()
        // The !! throws if the clicked item has no serviceId, after the selection has already been
        // updated and redrawn.
        listener(itemMenu.serviceId!!)
    }

}
