/*
 * Renders the row shown when no deposits are available. bind puts the two texts from the label
 * item into the message and title views and makes a tap on the title run the clear-filter
 * callback. createDelegatePair pairs this item's view type with a factory that inflates the layout
 * into the given parent and builds the holder with that callback.
 */
package ru.ralveno.calculate.ui.deposit.adapter.delegates.lost_deposits_delegates

import android.view.View
import android.view.ViewGroup
import ru.ralveno.data.models.deposit_calc.NotAvailableDepositsLabel
import ru.ralveno.deposit_calc.databinding.ViewStatusFailedBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class LostDepositsViewHolderDelegate(
    private val binding: ViewStatusFailedBinding,
    private val onClearFilterClickedListener: () -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<LostDepositsViewHolderDelegate.LostDepositsAdapterType>(binding.root) {

    /**
     * VIEW_TYPE is taken from AdapterType.nextId() once, when the companion is first initialised,
     * so every instance shares it. Both viewType() and createDelegatePair read it, which is how
     * the adapter matches these items to this holder's factory.
     */
    data class LostDepositsAdapterType(
        val notAvailableDepositsLabel: NotAvailableDepositsLabel,
    ) : AdapterType {
        companion object {
            val VIEW_TYPE: Int = AdapterType.nextId()

            fun getViewType(): Int = VIEW_TYPE
        }

        override fun viewType(): Int = VIEW_TYPE
    }

    override fun bind(item: LostDepositsAdapterType) {
        super.bind(item)
        item.apply {
            binding.apply {
                messageText.setText(notAvailableDepositsLabel.notAvailableDepositMainLabel)
                titleText.setText(notAvailableDepositsLabel.resetFilterLabel)
                // The listener is set again on each bind, so a recycled holder always calls the
                // callback it was built with.
                titleText.setOnClickListener(::onClearFilterClicked)
            }
        }
    }

    private fun onClearFilterClicked(view: View) {
        onClearFilterClickedListener.invoke()
    }

    companion object {
        /**
         * The returned lambda is called with the list's parent each time the adapter needs a new
         * holder of this view type.
         */
        fun createDelegatePair(
            onClearFilterClickedListener: () -> Unit,
        ): Pair<Int, (ViewGroup) -> LostDepositsViewHolderDelegate> =
            LostDepositsAdapterType.getViewType() to { parent ->
                createViewHolder(onClearFilterClickedListener, parent)
            }

        private fun createViewHolder(
            onClearFilterClickedListener: () -> Unit,
            parent: ViewGroup,
        ): LostDepositsViewHolderDelegate {
            val binding = parent.createBinding(ViewStatusFailedBinding::inflate)

            return LostDepositsViewHolderDelegate(binding, onClearFilterClickedListener)
        }
    }
}
