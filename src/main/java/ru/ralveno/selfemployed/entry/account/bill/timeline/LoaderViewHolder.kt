/*
 * Supplies the adapter with holders for loader rows. create() pairs LoaderViewItem's view type
 * with a factory that inflates LoaderViewBinding into the parent and wraps it.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import android.view.ViewGroup
import ru.ralveno.selfemployed.databinding.LoaderViewBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class LoaderViewHolder(
        private val binding: LoaderViewBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<LoaderViewItem>(binding.root) {

    companion object {
        private fun createHolder(parent:ViewGroup) :LoaderViewHolder{
            val binding = parent.createBinding(LoaderViewBinding::inflate)
            return LoaderViewHolder(binding)
        }

        /**
         * The key is the value LoaderViewItem.viewType() returns, so this factory's holders line
         * up with loader items.
         */
        fun create(): Pair<Int, (ViewGroup) -> LoaderViewHolder> {
            return LoaderViewItem.viewType to { parent ->
                LoaderViewHolder.createHolder(parent)
            }
        }
    }
}
