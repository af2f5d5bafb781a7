/*
 * Binds an action row and sends taps to a caller-supplied callback. getCreator pairs the holder
 * with MoreActionAdapterType's view type, and each holder made gets the same callback. bind fills
 * the title, subtitle, icon and divider from the item.
 */
package ru.ralveno.more.ui.delegate

import android.view.ViewGroup

import androidx.core.view.isVisible

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.more.databinding.ItemActionBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class MoreActionViewHolderDelegate(
    private val binding: ItemActionBinding,
    private val onClick: (ReferenceType, List<Any>?) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<MoreActionAdapterType>(binding.root) {

    override fun bind(item: MoreActionAdapterType) {
        super.bind(item)
        // The listener is set again on every bind so that a reused holder reports the item it now
        // shows, not an earlier one.
        binding.root.setDebouncedClickListener({ onClick(item.referenceType, item.params) })
        binding.titleText.text = item.title
        // The subtitle is hidden for null, empty or whitespace-only text. The text is still
        // assigned, which clears stale text.
        binding.subtitleText.isVisible = !item.subtitle.isNullOrBlank()
        binding.subtitleText.text = item.subtitle
        IconUtils.loadSvgWithListener(binding.iconImage, item.iconName)
        // Set on every bind so that a reused holder never keeps the previous row's divider state.
        binding.divider.isVisible = item.showDivider
    }

    companion object {

        fun getCreator(
            onClick: (ReferenceType, List<Any>?) -> Unit
        ): Pair<Int, (ViewGroup) -> MoreActionViewHolderDelegate> {
             return MoreActionAdapterType.viewTypeId to {
                 MoreActionViewHolderDelegate(it.createBinding(ItemActionBinding::inflate), onClick)
             }
        }
    }
}
