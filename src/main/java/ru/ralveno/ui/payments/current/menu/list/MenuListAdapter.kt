/*
 * Shows payment menu entries as rows with an image, a title and a lock indicator, and passes row
 * taps to a MenuListAdapterListener. The row list is set once, at construction, from the menu's
 * items. onCreateViewHolder inflates a binding-backed ViewHolder, and onBindViewHolder fills that
 * holder for one position. It also installs a click handler that picks the folder or item callback
 * by the entry's type.
 */
package ru.ralveno.ui.payments.current.menu.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentMenuListBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.glide.PochtaGlide

class MenuListAdapter(
    private val context: Context,
    menu: Menu,
    private val listener: MenuListAdapterListener
) : ListAdapter<MenuListAdapter.ViewHolder>() {

    init {
        items = menu.items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewUtil.createBinding(parent, ItemPaymentMenuListBinding::inflate)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ViewHolder).apply {
            // items is nullable, so item can be null; such a row still gets the default icon, an
            // empty title and hidden lock icons.
            val item = items?.get(position)
            if (item?.imageName != null) {
                // The placeholder shows the default icon until the thumbnail arrives.
                PochtaGlide
                    .loadThumbnail(context, item.imageName)
                    .placeholder(R.drawable.ic_payments_default)
                    .into(binding.avatar)
            } else {
                // Setting the default image here replaces any picture left behind by a recycled
                // row.
                binding.avatar.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_payments_default
                    )
                )
            }
            binding.titleText.text = item?.displayName
            // The click listener is set again on each bind, so it always refers to the item at
            // this position.
            binding.root.setOnClickListener { view -> handleItemClick(item, this, view) }

            // Both lock views are set in every branch, so a recycled row cannot keep a previous
            // row's lock state.
            item?.let { it ->
                if (it.isLocked) {
                    binding.iconContainer.visibility = View.VISIBLE
                    binding.icon.visibility = View.VISIBLE
                } else {
                    binding.iconContainer.visibility = View.GONE
                    binding.icon.visibility = View.GONE
                }
            } ?: run {
                binding.iconContainer.visibility = View.GONE
                binding.icon.visibility = View.GONE
            }
        }
    }

    private fun handleItemClick(item: ItemMenu?, holder: RecyclerView.ViewHolder, view: View) {
        // Taps on a row without an item do nothing.
        item ?: return
        val holder = holder as ViewHolder
        // Types other than FOLDER and ITEM produce no callback.
        when (item.type) {
            // The title view is handed over as the shared view for the folder transition.
            TypeItemMenu.FOLDER -> listener.openFolder(holder.binding.titleText, item)
            TypeItemMenu.ITEM -> listener.openItem(item)
            else -> Unit
        }
    }

    class ViewHolder(
        val binding: ItemPaymentMenuListBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
