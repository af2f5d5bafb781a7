/*
 * Renders a flat list of sealed `Item` values, either `Header` or `Content`, as two kinds of row,
 * each inflated from its own view binding. `getItemViewType` maps the item's class to a view-type
 * constant, and `onCreateViewHolder` builds the matching holder. `onBindViewHolder` then hands the
 * item to `bind`, which checks the subtype again. Padding, and the text appearance for headers,
 * are applied at bind time rather than at creation.
 */
package ru.ralveno.ui.widgets.lists.infoList

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ItemInfoListHeaderBinding
import ru.ralveno.coreui.databinding.ItemInfoListHeaderContentBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dp

class InfoAdapter  : RecyclerView.Adapter<InfoAdapter.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
    }

    var items = listOf<Item>()

    sealed class Item {
        data class Header(val text: CharSequence?) : Item()
        data class Content(val title: CharSequence?, val text: CharSequence?) : Item()
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list yields `INVALID_TYPE`, which `onCreateViewHolder` rejects by
        // throwing.
        val item = items.getOrNull(position)
        return when (item) {
            is Item.Header -> VIEW_TYPE_HEADER
            is Item.Content -> VIEW_TYPE_CONTENT
            else -> RecyclerView.INVALID_TYPE
        }
    }

    /**
     * `items` is a plain var; assigning it does not refresh the list by itself.
     */
    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        // A position past the end of the list leaves the holder's previous content unchanged.
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the two constants throws, including `INVALID_TYPE`.
        return when (viewType) {
            VIEW_TYPE_HEADER -> ViewHolder.HeaderViewHolder(
                parent.createBinding(ItemInfoListHeaderBinding::inflate)
            )
            VIEW_TYPE_CONTENT -> ViewHolder.ContentViewHolder(
                parent.createBinding(ItemInfoListHeaderContentBinding::inflate)
            )
            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    /**
     * Lets the adapter bind any row without knowing its kind; each subclass ignores items of the
     * other kind.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: Item)

        class HeaderViewHolder(private val binding: ItemInfoListHeaderBinding) :
            ViewHolder(binding.root) {

            private val headerText: TextView
                get() = binding.titleText

            override fun bind(item: Item) {
                if (item is Item.Header) {
                    bindHeader(item)
                }
            }

            private fun bindHeader(item: Item.Header) {
                // Set on every bind, 16 dp top and 8 dp bottom with zero sides, replacing whatever
                // padding the layout gave the root.
                itemView.setPadding(0, 16.dp, 0, 8.dp)
                headerText.text = item.text
                // Applied at bind time, overriding the text style from the layout.
                headerText.setTextAppearance(R.style.InfoListHeaderTextAppearance)
            }
        }

        class ContentViewHolder(private val binding: ItemInfoListHeaderContentBinding) :
            ViewHolder(binding.root) {

            /**
             * `subtitleText` shows `text` and `titleText` shows `title`; both getters read the
             * binding on each access.
             */
            private val textView: TextView
                get() = binding.subtitleText
            private val titleView: TextView
                get() = binding.titleText

            override fun bind(item: Item) {
                if (item is Item.Content) {
                    bindContent(item)
                }
            }

            private fun bindContent(item: Item.Content) {
                // Sets only an 8 dp bottom padding and clears the top and sides.
                itemView.setPadding(0, 0, 0, 8.dp)
                titleView.text = item.title
                // A null title or text clears the corresponding TextView.
                textView.text = item.text
            }
        }
    }
}
