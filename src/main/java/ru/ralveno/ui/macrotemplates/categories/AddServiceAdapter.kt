/*
 * Shows menu items as clickable rows, each with an icon, a name and an optional badge. The
 * ListAdapter compares each submitted list using DiffCallback and fills rows through
 * ViewHolder.bind. Taps go to the CategoryListener together with the row's name view. Locked items
 * get a fixed lock icon and text color. Other items load an image by name, or use the default icon
 * when they have no image name.
 */
package ru.ralveno.ui.macrotemplates.categories

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsServicesFolderBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

class AddServiceAdapter(private val listener: CategoryListener) : ListAdapter<ItemMenu, AddServiceAdapter.ViewHolder>(
    DiffCallback()
) {

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
      parent.createBinding(ItemPaymentsServicesFolderBinding::inflate)
  )

  inner class ViewHolder(private val binding: ItemPaymentsServicesFolderBinding) : RecyclerView.ViewHolder(
      binding.root
  ) {

    fun bind(item: ItemMenu) {

      // The listener is set again on every bind, so a recycled row always reports the item it
      // currently shows, not one it showed earlier.
      binding.root.setDebouncedClickListener {
        listener.onItemClick(binding.paymentsMethodName, item)
      }

      if (item.isLocked) with(binding) {
        // Clearing the Glide target first stops a request still pending from an earlier item in
        // this recycled row from replacing the lock icon.
        Glide.clear(paymentsMethodIcon)
        paymentsMethodIcon.setImageResource(R.drawable.ic_locked_service)
        paymentsMethodName.setTextColor(ContextCompat.getColor(root.context, R.color.locked_service_text))
      } else with(binding) {
        // A non-null imageName loads a thumbnail with the default icon as placeholder. A null one
        // clears any pending load and sets the default icon directly.
        item.imageName?.let {
          PochtaGlide.loadThumbnail(root.context, it)
              .placeholder(R.drawable.ic_service_default)
              .into(paymentsMethodIcon)
        } ?: run {
          Glide.clear(paymentsMethodIcon)
          paymentsMethodIcon.setImageResource(R.drawable.ic_service_default)
        }
        // The color is set in both branches because a recycled row would otherwise keep the locked
        // color from a previous item.
        paymentsMethodName.setTextColor(ContextCompat.getColor(root.context, R.color.service_text))
      }

      // Only the "c9" and "c2" items show the zero percent badge
      binding.zeroPercentIcon.visibility =
          if (item.id == "c9" || item.id == "c2") View.VISIBLE else View.GONE
      binding.paymentsMethodName.text = item.displayName

    }

  }

  private class DiffCallback : DiffUtil.ItemCallback<ItemMenu>() {
    /**
     * Rows are matched by id, so an item whose id stays the same is updated in place rather than
     * removed and added again.
     */
    override fun areItemsTheSame(oldItem: ItemMenu, newItem: ItemMenu): Boolean = oldItem.id == newItem.id
    /**
     * Uses ItemMenu's equals, so any field difference it detects causes the row to be bound again.
     */
    override fun areContentsTheSame(oldItem: ItemMenu, newItem: ItemMenu): Boolean = oldItem == newItem
  }

}
