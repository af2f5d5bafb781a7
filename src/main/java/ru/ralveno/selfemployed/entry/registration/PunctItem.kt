/*
 * A recycler view holder that shows one row with an icon, a title and an optional description,
 * together with its data model and the factory the adapter uses to create it. The adapter matches
 * a row to this holder by Data.viewType. The creator lambda then inflates the cell and wraps it in
 * a PunctItem, and bind copies each Data field into its view.
 */
package ru.ralveno.selfemployed.entry.registration

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ru.ralveno.selfemployed.databinding.PunctItemCellBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PunctItem(private val binding: PunctItemCellBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<PunctItem.Data>(binding.root) {

    private val iconView = binding.icon
    private val titleView = binding.title
    private val descriptionView = binding.description

    override fun bind(item: Data) {
        iconView.setImageResource(item.icon)
        titleView.text = item.text
        descriptionView.text = item.secondText
        // The description is hidden when secondText is empty, which is its default, so Data(icon,
        // text) gives a row with only an icon and a title.
        descriptionView.isVisible = item.secondText.isNotEmpty()
    }

    companion object {
        /**
         * The getter builds a new Pair on every access, keyed by the same viewType that Data
         * reports.
         */
        val creator: Pair<Int, (ViewGroup) -> PunctItem>
            get() = Data.viewType to { parent: ViewGroup ->
                PunctItem(parent.createBinding(PunctItemCellBinding::inflate))
            }
    }

    data class Data(
        @DrawableRes val icon: Int,
        val text: String,
        val secondText: String = ""
    ) : AdapterType {
        override fun viewType(): Int = Data.viewType

        companion object {
            @JvmStatic
            val viewType = AdapterType.nextId()
        }
    }
}
