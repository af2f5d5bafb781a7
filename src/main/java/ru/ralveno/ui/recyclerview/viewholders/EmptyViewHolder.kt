/*
 * Binds EmptyHolderSettings to a single spacer view. It sets the view's color, height and margins,
 * converting each dp value with dpToPx and truncating it to Int. getCreator pairs
 * EmptyHolderSettings.VIEW_TYPE with a factory that inflates ItemEmptyHolderBinding, so an adapter
 * can build this holder for that view type.
 */
package ru.ralveno.ui.recyclerview.viewholders

import android.view.View
import android.view.ViewGroup
import ru.ralveno.coreui.databinding.ItemEmptyHolderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter.BaseViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setMargins

class EmptyViewHolder(private val binding: ItemEmptyHolderBinding) :
    BaseViewHolder<EmptyHolderSettings>(binding.root) {

    private val emptyDivider: View = binding.emptyView

    override fun bind(item: EmptyHolderSettings) {
        emptyDivider.setBackgroundColor(item.backgroundColor)
        // Changes the existing layoutParams in place; for example, a height of 12.7 dp becomes
        // whatever dpToPx returns, with any fraction dropped by toInt.
        emptyDivider.layoutParams.height = item.height.dpToPx().toInt()
        emptyDivider.setMargins(
            item.marginStart.dpToPx().toInt(),
            item.marginTop.dpToPx().toInt(),
            item.marginEnd.dpToPx().toInt(),
            item.marginBottom.dpToPx().toInt()
        )
    }

    companion object {
        private fun createViewHolder(parent: ViewGroup): EmptyViewHolder {
            val binding = parent.createBinding(ItemEmptyHolderBinding::inflate)
            return EmptyViewHolder(binding)
        }

        /**
         * Тип view и фабрика холдера для регистрации в адаптере
         */
        fun getCreator():
            Pair<Int, (ViewGroup) -> EmptyViewHolder> {
            // The view type comes from EmptyHolderSettings, so items and holder agree on the same
            // id that AdapterType.nextId handed out.
            return Pair<Int, (ViewGroup) -> EmptyViewHolder>(
                EmptyHolderSettings.VIEW_TYPE
            ) { group: ViewGroup -> createViewHolder(group) }
        }
    }
}
