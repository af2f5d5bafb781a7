/*
 * Binds one parameter row. The title and caption go to actionView, the start icon is looked up by
 * name among the drawables, and a status is set from the notification. As with the document rows,
 * delegate returns the view type with a factory that inflates the binding.
 */
package ru.ralveno.ui.sparewallet1000.parameters.adapter

import android.view.ViewGroup
import java.util.Locale
import ru.ralveno.sparewallet1000.databinding.ItemParameterSpareWalletBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.actions.setStatus
import ru.ralveno.utils.extensions.createBinding

class ParameterItem(
    private val binding: ItemParameterSpareWalletBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ParameterItem.Data>(binding.root) {

    override fun bind(item: Data) {
        binding.run {
            actionView.setTitle(item.title)
            actionView.setCaption(item.subtitle)
            // The icon id is resolved at runtime from the name: for example, imageName "Card"
            // gives the drawable "ic_card". getIdentifier returns 0 when no drawable has that
            // name.
            actionView.setStartIcon(context.resources.getIdentifier(
                "ic_${item.imageName.lowercase(Locale.getDefault())}",
                "drawable",
                context.packageName
            ))
            item.notification?.let {
                actionView.setStatus(it)
            }
        }
    }

    data class Data(
        val title: String,
        val subtitle: String,
        val imageName: String,
        val notification: String,
    ) : AdapterType {
        override fun viewType(): Int {
            return VIEW_TYPE
        }

        companion object {
            /**
             * Assigned once per class from AdapterType.nextId and shared by all parameter rows.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType(): Int {
                return VIEW_TYPE
            }
        }
    }

    companion object {
        fun delegate(): Pair<Int, ((ViewGroup) -> ParameterItem)> {
            return Data.getViewType() to { parent: ViewGroup ->
                create(parent)
            }
        }

        private fun create(parent: ViewGroup): ParameterItem {
            return ParameterItem(parent.createBinding(ItemParameterSpareWalletBinding::inflate))
        }

    }
}
