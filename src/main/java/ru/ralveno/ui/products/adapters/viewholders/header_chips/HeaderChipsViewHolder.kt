/*
 * Binds one header chip, showing its label, name and icon, and reports a tap on the chip to the
 * products listener as a hide request for that container.
 */
package ru.ralveno.ui.products.adapters.viewholders.header_chips

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.products.databinding.ItemChipViewHolderBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class HeaderChipsViewHolder(
    private val binding: ItemChipViewHolderBinding,
    private val listener: ProductsListener,
) : RecyclerView.ViewHolder(binding.root) {

    private fun onChipClicked(
        holder: HeaderChipsViewHolder,
        container: DashboardChipsContainer,
    ) {
        // The holder passed in is always this one, so this is the listener given at construction.
        holder.listener.onContainerHide(container)
    }

    fun bind(
        container: DashboardChipsContainer,
    ) {
        with(binding) {
            subtitleText.text = container.model.name
            titleText.text = container.model.label
            IconUtils.loadRedesignSvg(chipIcon, container.model.iconName)
            // Each bind sets a new click handler, so a recycled holder reports the container it
            // currently shows.
            root.setDebouncedClickListener {
                onChipClicked(this@HeaderChipsViewHolder, container)
            }
        }
    }
}
