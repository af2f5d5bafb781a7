/*
 * Shows one deposit draft application as a card in a swipeable list and defines the model type for
 * that card. bind writes the model's texts into the inflated views and passes taps to two
 * callbacks given by the caller: the main button sends the whole model, and the close icon sends
 * only the application id. The nested model holds the display strings and also the values the base
 * adapter item reads: container, amount, title and enabled state. Its view type is taken once from
 * AdapterType, and delegatePair links that id to a factory so an adapter can build this delegate
 * for matching items.
 */
package ru.ralveno.example.applications.depositDraft.ui.delegates

import ru.ralveno.example.applications.depositDraft.ui.delegates.DepositDraftApplicationItemDelegate.DepositDraftApplicationItemModel

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemDashboardDepositDraftApplicationBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class DepositDraftApplicationItemDelegate(
    private val binding: ItemDashboardDepositDraftApplicationBinding,
    private val onButtonClick: (DepositDraftApplicationItemModel) -> Unit,
    private val onCloseClick: (String) -> Unit,
) : BaseSwipeDelegate<DepositDraftApplicationItemModel>(binding) {

    /**
     * Sends only the id, so the close callback cannot read any other model field.
     */
    private fun handleCloseClick(model: DepositDraftApplicationItemModel) {
        onCloseClick.invoke(model.applicationId)
    }

    private fun handleButtonClick(model: DepositDraftApplicationItemModel) {
        onButtonClick.invoke(model)
    }

    /**
     * Runs the base bind first. Each bind replaces both click listeners with new ones that capture
     * the current item, so a recycled view reports the item it was last bound to.
     */
    override fun bind(item: DepositDraftApplicationItemModel) {
        super.bind(item)
        binding.textView1.text = item.name
        binding.textView2.text = item.displayText
        binding.textView3.text = item.description
        binding.imageView1.apply {
            // The listener is attached even when removable is false and the icon is hidden.
            setVisible(item.removable)
            setDebouncedClickListener {
                handleCloseClick(item)
            }
        }
        binding.button1.setDebouncedClickListener {
            handleButtonClick(item)
        }
    }

    data class DepositDraftApplicationItemModel(
        val name: String,
        val displayText: String,
        val description: String,
        val removable: Boolean,
        /** Сумма продукта */
        val productAmount: String,
        val days: String,
        val applicationId: String,
        val productCode: String,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean
    ) : BaseDashboardAdapterItem() {

        /**
         * Reading or writing isEnabled reads or writes isCollapsed, so both names refer to the
         * same flag.
         */
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) {
                isCollapsed = value
            }

        override val container: ContainerType get() = modelType

        /**
         * Exposes order as amount. For example, the mapper's fixed 0.1 appears here as amount 0.1.
         */
        override val amount: Double get() = order

        override val title: String get() = applicationId

        override fun viewType(): Int = VIEW_TYPE

        companion object {
            /**
             * Set once when the companion initializes, so every model instance returns the same id
             * from viewType().
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }
    }

    companion object {

        /**
         * Inflates a new binding against the parent ViewGroup for each delegate it creates.
         */
        private fun create(
            onButtonClick: (DepositDraftApplicationItemModel) -> Unit,
            onCloseClick: (String) -> Unit,
            it: ViewGroup,
        ): DepositDraftApplicationItemDelegate {
            return DepositDraftApplicationItemDelegate(
                it.createBinding(ItemDashboardDepositDraftApplicationBinding::inflate),
                onButtonClick,
                onCloseClick,
            )
        }

        /**
         * Returns a Pair of the view type and a factory lambda. Every call of the lambda builds a
         * new delegate that shares the same two callbacks.
         */
        fun delegatePair(
            onButtonClick: ((DepositDraftApplicationItemModel) -> Unit),
            onCloseClick: ((String) -> Unit)
        ) =
            DepositDraftApplicationItemModel.getViewType() to { it: ViewGroup ->
                create(onButtonClick, onCloseClick, it)
            }
    }
}
