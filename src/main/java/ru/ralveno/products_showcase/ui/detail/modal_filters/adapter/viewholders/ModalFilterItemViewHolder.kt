/*
 * Binds one filter value row: its image, name, optional tooltip button and a checkbox or radio
 * control chosen by the filter type. It also sets spacing and a divider that depend on the row's
 * neighbours. Every optional view is reset before being set, since holders are reused across rows.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterTypeEnum
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterValue
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.databinding.ItemFilterValueBinding
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.ModalFilterItemModel
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ModalFilterItemViewHolder(
    private val binding: ItemFilterValueBinding
) : BaseModalFilterViewHolder<ItemFilterValueBinding>(binding) {
    fun bind(
        modalFilterItemModel: ModalFilterItemModel,
        isNextHeader: Boolean,
        isLast: Boolean,
        onClick: (FilterValue) -> Unit,
        onTooltipClick: (Tooltip) -> Unit
    ) {
        // A row just before a header gets a 24dp gap converted to pixels, e.g. 48 px at density
        // 2.0; other rows get 0, which also clears a gap left by an earlier bind.
        val bottomMargin = if (isNextHeader) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24.0f,
                binding.root.resources.displayMetrics
            ).toInt()
        } else {
            0
        }
        // The divider is dropped where the gap starts or where the list ends.
        if (isNextHeader || isLast) {
            binding.dividerView.hide()
        } else {
            binding.dividerView.show()
        }
        (binding.root.layoutParams as RecyclerView.LayoutParams).bottomMargin = bottomMargin
        // Hidden first and shown only when an image name is present, so a recycled row never keeps
        // a previous image visible.
        binding.imageView.hide()
        val imageName = modalFilterItemModel.filterValue.imageName
        if (imageName != null) {
            binding.imageView.show()
            IconUtils.loadShowCaseImage(binding.imageView, imageName, null)
        }
        binding.titleView.text = modalFilterItemModel.filterValue.name
        binding.imageButton.hide()
        modalFilterItemModel.filterValue.tooltip?.let {
            binding.imageButton.show()
            binding.imageButton.setDebouncedClickListener {
                onTooltipClick(it)
            }
        }

        when (modalFilterItemModel.filterType) {
            // A checkbox value reports every click, so the callback receives taps both on and off.
            FilterTypeEnum.CHECKBOXES -> {
                binding.radioButton.hide()
                binding.checkBox.show()
                binding.root.setDebouncedClickListener {
                    onClick(modalFilterItemModel.filterValue)
                }
            }
            FilterTypeEnum.RADIO_BUTTON -> {
                binding.radioButton.show()
                binding.checkBox.hide()
                // Only an unselected radio value reports a click
                binding.root.setDebouncedClickListener {
                    if (!modalFilterItemModel.filterValue.isEnabled) {
                        onClick(modalFilterItemModel.filterValue)
                    }
                }
            }
        }
        // Both controls get the same checked state; only the one shown by the branch above is
        // visible.
        binding.radioButton.isChecked = modalFilterItemModel.filterValue.isEnabled
        binding.checkBox.isChecked = modalFilterItemModel.filterValue.isEnabled
    }
}
