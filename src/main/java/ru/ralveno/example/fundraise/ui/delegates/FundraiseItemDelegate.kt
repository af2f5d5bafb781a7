/*
 * Shows one fundraise entry in a recycler list. delegateFor pairs the item's view type with a
 * factory that inflates ItemFundraiseBinding and builds this holder, and bind fills the row from a
 * FundraiseItemModel. A tap on the row passes the model's FundraiseGeneral to the onClick callback
 * given to delegateFor. The model also exposes its own fields through the properties of
 * BaseDashboardAdapterItem.
 */
package ru.ralveno.example.fundraise.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemFundraiseBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class FundraiseItemDelegate(
    private val binding: ItemFundraiseBinding,
    private val onClick: (FundraiseGeneral) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<FundraiseItemDelegate.FundraiseItemModel>(binding.root) {

    override fun bind(item: FundraiseItemModel) {
        super.bind(item)
        with(binding) {
            // The listener is set again on every bind, so it captures the item bound now and not
            // one from an earlier use of a recycled row.
            root.setDebouncedClickListener {
                notifyItemClicked(item)
            }

            valueText.text = item.fundraiseName
            titleText.text = item.fundraiseAmountNeedText

            // Both branches set both views, so a recycled row never keeps the visibility left by a
            // previous item. The mapper sets this text to null once the paid amount reaches the
            // needed amount, so those rows show actionLayout instead of the subtitle.
            if (item.fundraiseAmountPaidText != null) {
                actionLayout.hide()
                subtitleText.show()
                subtitleText.text = item.fundraiseAmountPaidText
            }
            else {
                actionLayout.show()
                subtitleText.hide()

            }
        }
    }

    private fun notifyItemClicked(item: FundraiseItemModel) {
        onClick.invoke(item.fundraiseModelForClick)
    }

    companion object {
        /**
         * Returns a Pair of the view type and a parent-to-holder factory, so an adapter can look
         * up the factory by the value that viewType() returns.
         */
        fun delegateFor(onClick: (FundraiseGeneral) -> Unit) =
            FundraiseItemModel.getViewType() to { parent: ViewGroup ->
                createDelegate(
                    onClick,
                    parent
                )
            }

        private fun createDelegate(
            onClick: (FundraiseGeneral) -> Unit,
            parent: ViewGroup
        ): FundraiseItemDelegate {
            val binding = parent.createBinding(ItemFundraiseBinding::inflate)
            return FundraiseItemDelegate(
                binding,
                onClick
            )
        }
    }

    data class FundraiseItemModel(
        val fundraiseName: String,
        val fundraiseAmountNeedText: CharSequence,
        val fundraiseAmountPaidText: CharSequence?,
        val fundraiseModelForClick: FundraiseGeneral,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ): BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * This delegates to the isCollapsed property reference, so reading or setting isEnabled
         * reads or sets isCollapsed.
         */
        override var isEnabled by ::isCollapsed

        override val title: String
            get() = fundraiseModelForClick.id
        override fun viewType(): Int = viewType

        companion object {
            /**
             * This is allocated once, when the companion is initialised, so every
             * FundraiseItemModel shares the same view type id.
             */
            private val viewType = AdapterType.nextId()
            fun getViewType(): Int {
                return viewType
            }
        }
    }
}
