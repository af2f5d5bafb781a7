/*
 * Fills one chip view from its container, using name as the subtitle and label as the title, and
 * loads the icon by its icon name.
 */
package ru.ralveno.example.header_chips.ui.delegate

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.products.databinding.ItemChipViewHolderBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class HeaderChipsViewHolder(
    private val bindingVH: ItemChipViewHolderBinding,
    private val onChipClick: (DashboardChipsContainer) -> Unit,
): RecyclerView.ViewHolder(bindingVH.root) {

    fun bind(container: DashboardChipsContainer) {
        bindingVH.subtitleText.text = container.model.name
        bindingVH.titleText.text = container.model.label
        IconUtils.loadRedesignSvg(bindingVH.chipIcon, container.model.iconName)
        // The listener captures the container passed to this bind call, so onChipClick receives
        // the whole container and not just its model.
        bindingVH.root.setDebouncedClickListener {
            onChipClick(container)
        }
    }
}
