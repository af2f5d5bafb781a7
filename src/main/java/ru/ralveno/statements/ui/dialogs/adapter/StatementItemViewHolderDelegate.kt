/*
 * Adapts StatementItemPickerContent to a recycler view. holderFactory pairs the view type id of
 * StatementAdapterType with a lambda that inflates a StatementItemPickerCellBinding and builds a
 * holder around it. bind hands the item's product, possibly null, both to the content view and to
 * the click callback.
 */
package ru.ralveno.statements.ui.dialogs.adapter

import android.view.ViewGroup

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.statements.databinding.StatementItemPickerCellBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class StatementItemViewHolderDelegate(
    private val binding: StatementItemPickerCellBinding,
    private val click: (BaseContractContainer<*>?) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<StatementItemViewHolderDelegate.StatementAdapterType>(binding.root) {

    override fun bind(data: StatementAdapterType) {
        super.bind(data)

        binding.content.bindContainer(data.product)

        // The listener is replaced on every bind so a recycled holder reports the product it
        // currently shows, including null for the placeholder row.
        binding.root.setDebouncedClickListener { click.invoke(data.product) }
    }

    companion object {
        fun holderFactory(click: (BaseContractContainer<*>?) -> Unit): Pair<Int, (ViewGroup) -> StatementItemViewHolderDelegate> =
            StatementAdapterType.viewTypeId() to { parent: ViewGroup ->
                createHolder(click, parent)
            }

        private fun createHolder(click: (BaseContractContainer<*>?) -> Unit, parent: ViewGroup): StatementItemViewHolderDelegate {
            val binding =
                parent.createBinding(StatementItemPickerCellBinding::inflate)

            return StatementItemViewHolderDelegate(binding, click)
        }
    }

    data class StatementAdapterType(
        val product: BaseContractContainer<*>?
    ) : AdapterType {

        override fun viewType(): Int = viewTypeId()

        companion object {
            // Taken once when the companion initializes, so every instance reports the same id,
            // which is also the key holderFactory returns.
            private val typeId = AdapterType.nextId()
            fun viewTypeId() = typeId
        }
    }
}
