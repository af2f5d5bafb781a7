/*
 * Binds a header row: title, optional subtitle, and a button area holding clear and close actions,
 * only one of which is shown at a time.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders

import android.view.View
import ru.ralveno.products_showcase.databinding.ItemFilterValueHeaderBinding
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.ModalHeaderFilterModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ModalFilterHeaderViewHolder(
    private val binding: ItemFilterValueHeaderBinding
) : BaseModalFilterViewHolder<ItemFilterValueHeaderBinding>(binding) {
    fun bind(
        modalHeaderFilterModel: ModalHeaderFilterModel,
        isButtonsVisible: Boolean,
        isBottomDividerVisible: Boolean,
        onClearClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        binding.valueView.text = modalHeaderFilterModel.title
        binding.subtitleView.run {
            // A null subtitle collapses the view entirely, so it takes no space.
            visibility = if (modalHeaderFilterModel.subtitle != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = modalHeaderFilterModel.subtitle
        }
        // Listeners are reattached on every bind, so a recycled holder always calls the callbacks
        // from its latest bind.
        binding.titleView.setDebouncedClickListener {
            onClearClick()
        }
        binding.iconView.setDebouncedClickListener {
            onCloseClick()
        }
        binding.frameLayout.visibility = if (isButtonsVisible) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the divider's space, so the header height is the same
        // whether or not the divider is shown.
        binding.dividerView.visibility = if (isBottomDividerVisible) View.VISIBLE else View.INVISIBLE
        // The clear button replaces the close button while there is something to clear
        val hasFilters = modalHeaderFilterModel.canClear && modalHeaderFilterModel.activeFilters > 0
        // For example, canClear true with 0 active filters still shows the close icon.
        binding.iconView.visibility = if (hasFilters) View.GONE else View.VISIBLE
        binding.titleView.visibility = if (hasFilters) View.VISIBLE else View.GONE
    }
}
