/*
 * Renders a single title row in a recycler list. Creator pairs HeaderItem's view type with a
 * factory that inflates the header layout, and bind writes the title.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemProfileHeaderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.ResourceUtils
import ru.ralveno.utils.extensions.createBinding

class ProfileHeaderViewHolder(
    private val binding: ItemProfileHeaderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileHeaderViewHolder.HeaderItem>(binding.root) {

    override fun bind(item: HeaderItem) {
        super.bind(item)
        // The resource lookup is tried first and title is used only when it yields null, so an
        // item with both fields shows the resource text.
        binding.titleText.text = ResourceUtils.getResourceString(context, item.titleRes) ?: item.title
    }

    data class HeaderItem(
        val title: String? = null,
        val titleRes: Int? = null
    ) : AdapterType {

        override fun viewType(): Int = viewTypeId

        companion object {

            /**
             * Fixed per class, so every HeaderItem reports the same type.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType() = viewTypeId
        }
    }

    companion object {

        fun creator(): Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>> {
            return HeaderItem.getViewType() to { viewGroup: ViewGroup ->
                ProfileHeaderViewHolder(
                    viewGroup.createBinding(ItemProfileHeaderBinding::inflate)
                )
            }
        }
    }

}
