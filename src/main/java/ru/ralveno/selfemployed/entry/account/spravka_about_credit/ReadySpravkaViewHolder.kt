/*
 * Shows one list row with a title and an optional subtitle, and reports taps with the row's
 * adapter position and its data. Data carries both strings and its own view type id. The public
 * creator pairs that id with a factory that inflates the row binding.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.selfemployed.databinding.ReadySpravkiHolderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.DiffUtilsPayload
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ReadySpravkaViewHolder(
    private val binding: ReadySpravkiHolderBinding,
    private val click: (Int, ReadySpravkaViewHolder.Data) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ReadySpravkaViewHolder.Data>(binding.root) {
    private val titleView = binding.title
    private val subtitleView = binding.subtitle
    override fun bind(item: Data) {
        super.bind(item)
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setDebouncedClickListener {
            // The position is read at tap time; it can be NO_POSITION (-1) while the adapter has
            // pending changes.
            click(adapterPosition, item)
        }
        titleView.text = item.title
        subtitleView.text = item.subtitle
        subtitleView.isVisible = item.subtitle.isNotBlank()
        // Visibility follows the text shown: an empty subtitle hides the view, while one of only
        // spaces stays visible.
        subtitleView.isVisible = subtitleView.text.isNotEmpty()
    }

    /**
     * As a data class, two rows with the same title and subtitle are equal.
     */
    data class Data(
        val title: String,
        val subtitle: String
    ) : AdapterType {
        companion object {
            /**
             * This id is separate from EnterCreditType's, so these rows never share a holder type
             * with the menu entries.
             */
            private val UNIQUE = AdapterType.nextId()

            val viewType: Int
                get() = UNIQUE
        }

        override fun viewType(): Int = UNIQUE

        override fun key(): Any = super<AdapterType>.key()

        override fun getChangePayload(type: AdapterType): DiffUtilsPayload? = super.getChangePayload(type)
    }

    companion object {
        private fun create(
            click: (Int, Data) -> Unit,
            parent: ViewGroup
        ) = ReadySpravkaViewHolder(
            parent.createBinding(ReadySpravkiHolderBinding::inflate),
            click
        )

        /**
         * Returns a Pair of the Data view type and a factory that inflates a holder for a given
         * parent.
         */
        fun creator(click: (Int, Data) -> Unit) = Data.viewType to { group: ViewGroup ->
            create(click, group)
        }
    }
}
