/*
 * Shows the app version string in a profile list row. VersionItem carries the text and a view type
 * fixed once in its companion. creator pairs that type with a lambda that inflates
 * ItemProfileVersionBinding and wraps it in this holder, and bind writes the version into the
 * label.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemProfileVersionBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class ProfileAppVersionViewHolder(
    private val binding: ItemProfileVersionBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileAppVersionViewHolder.VersionItem>(binding.root) {

    override fun bind(item: VersionItem) {
        super.bind(item)
        binding.versionLabel.text = item.version
    }

    companion object {

        private fun createViewHolder(group: ViewGroup): ProfileAppVersionViewHolder {
            return ProfileAppVersionViewHolder(group.createBinding(ItemProfileVersionBinding::inflate))
        }

        fun creator() = VersionItem.getViewType() to { group: ViewGroup ->
            createViewHolder(group)
        }
    }

    data class VersionItem(
        val version: String
    ) : AdapterType {

        companion object {

            /**
             * Set once when the companion initialises, so all VersionItem instances share this
             * view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }

        override fun viewType(): Int = VIEW_TYPE
    }
}
