/*
 * Binds a list of Service providers to RecyclerView rows, each showing a name and a thumbnail
 * loaded through PochtaGlide. Debounced row taps go to the ProviderAdapterClickListener passed in
 * at construction. The owner supplies data only through updateServices, which diffs the current
 * list against the new one before copying the new one in, so only the rows that changed are
 * notified.
 */
package ru.ralveno.ui.subscriptions.services.utilities.providers

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemProviderBinding
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Service
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.glide.PochtaGlide

class ProviderAdapter(private val clickListener: ProviderAdapterClickListener): RecyclerView.Adapter<ProviderAdapter.ViewHolder>() {

    /**
     * Declared inner so the holder can reach the adapter's clickListener.
     */
    inner class ViewHolder(private val binding: ItemProviderBinding): RecyclerView.ViewHolder(binding.root) {

        private fun dispatchServiceClick(s: Service) {
            clickListener.onServiceClick(s)
        }

        fun bind(service: Service) {
            ViewUtil.debounceClick(binding.root) { dispatchServiceClick(service) }

            binding.nameView.text = service.name

            // The placeholder drawable shows while the thumbnail loads.
            PochtaGlide.loadThumbnail(binding.avatar.context, service.image)
                .placeholder(R.drawable.ic_avatar_default_purple)
                .into(binding.avatar)
        }
    }

    /**
     * The adapter keeps its own list, so later edits to a list the caller passed in are not seen
     * until updateServices runs again.
     */
    private val services = java.util.ArrayList<Service>()

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull leaves the holder unbound rather than throwing when the position is out of
        // range.
        services.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewUtil.createBinding(parent, ItemProviderBinding::inflate))
    }

    fun updateServices(data: List<Service>) {
        // The diff must be computed before clear, because ProviderDiffUtils holds this same list
        // object as its old data; for example, old ids [1,2] against new ids [2,3] yields removal
        // of 1 and insertion of 3.
        val calculateDiff = DiffUtil.calculateDiff(ProviderDiffUtils(services, data))
        services.clear()
        services.addAll(data)
        // Updates are dispatched after the swap, so the rows they rebind read the new entries.
        calculateDiff.dispatchUpdatesTo(this@ProviderAdapter)
    }

    private class ProviderDiffUtils(val oldData: List<Service>, val newData: List<Service>): DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition].id == newData[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldData[oldItemPosition]
            val new = newData[newItemPosition]
            // Only name and image are compared, so a change in any other Service field does not
            // rebind the row.
            return old.name == new.name && old.image == new.image
        }
    }

    interface ProviderAdapterClickListener {

        fun onServiceClick(service: Service)
    }
}
