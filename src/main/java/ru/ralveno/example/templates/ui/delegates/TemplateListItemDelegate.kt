/*
 * Renders one dashboard row that holds a nested list of templates, macro templates and invoices.
 * The holder builds its own inner adapter from the three child delegate factories and passes each
 * child only its own click callback. Each bind attaches that adapter to templateList and submits
 * the entries that are AdapterType instances. The companion's creator pairs the model's view type
 * id with a factory lambda, and a parent adapter calls it to inflate ItemTemplateListBinding and
 * build the holder.
 */
package ru.ralveno.example.templates.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemTemplateListBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.createBinding

typealias AddClickAction = () -> Unit
typealias ItemClickAction = (String) -> Unit

class TemplateListItemDelegate constructor(
    private val binding: ItemTemplateListBinding,
    private val onMoreClick: AddClickAction,
    private val onTemplateClick: ItemClickAction,
    private val onMacroTemplateClick: ItemClickAction,
    private val onInvoicesClick: AddClickAction,
) : BaseRecyclerViewAdapter.BaseViewHolder<TemplateListItemDelegate.TemplateListItemModel>(binding.root) {

    /**
     * The three (view type id, factory) pairs are spread as varargs into the inner adapter, so
     * clicks in the nested list go straight to the callbacks given to this holder.
     */
    private val adapter by IntellijAdapter<AdapterType>(*listOf<Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>>>(
        TemplateItemDelegate.delegateFactory(onTemplateClick),
        MacroTemplateItemDelegate.delegateFactory(onMacroTemplateClick),
        InvoicesItemDelegate.delegateFactory(onInvoicesClick),
    ).toTypedArray())

    override fun bind(item: TemplateListItemModel) {
        super.bind(item)

        // The listener is set again on every bind, but it always calls the constructor's
        // onMoreClick, so rebinding never changes which callback fires.
        binding.templateSubtitle.setDebouncedClickListener { onMoreClick() }

        // A recycled holder keeps the same adapter instance, and submitList below replaces its
        // contents.
        binding.templateList.adapter = adapter
        // templatesList is typed List<Any?>, so nulls and non-AdapterType entries are dropped
        // here; for example, [item, null, "x"] submits only item if item is an AdapterType.
        adapter.submitList(item.templatesList.filterIsInstance<AdapterType>())
    }

    data class TemplateListItemModel (val templatesList: List<Any?>,
                                      private val modelType: ContainerType = ContainerType.TEMPLATE_GROUP,
                                      private val order: Double = 0.1,
                                      private var isCollapsed: Boolean = false) : BaseDashboardAdapterItem() {

        override val container: ContainerType get() = modelType

        override val amount: Double get() = order

        override val title: String get() = "templateList"

        /**
         * isEnabled reads and writes isCollapsed, which is a constructor property, so setting it
         * changes this data class's equals and hashCode.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(value) {
            isCollapsed = value
        }

        companion object {
            /**
             * The id is taken once, when the companion initializes, and creator registers the
             * holder under this same id.
             */
            val viewTypeId = AdapterType.nextId()
        }

        override fun viewType(): Int = viewTypeId
    }

    companion object {

        fun creator(onMoreClick: AddClickAction,
                    onTemplateClick: ItemClickAction,
                    onMacroTemplateClick: ItemClickAction,
                    onInvoicesClick: AddClickAction)
        : Pair<Int, (ViewGroup) -> TemplateListItemDelegate> =
            TemplateListItemModel.viewTypeId to { parent ->
                createViewHolder(
                    onMoreClick,
                    onTemplateClick,
                    onMacroTemplateClick,
                    onInvoicesClick,
                    parent
                )
            }

        private fun createViewHolder(onMoreClick: AddClickAction,
                                     onTemplateClick: ItemClickAction,
                                     onMacroTemplateClick: ItemClickAction,
                                     onInvoicesClick: AddClickAction,
                                     parent: ViewGroup)
        : TemplateListItemDelegate {

            val binding = parent.createBinding(ItemTemplateListBinding::inflate)
            return TemplateListItemDelegate(
                binding,
                onMoreClick,
                onTemplateClick,
                onMacroTemplateClick,
                onInvoicesClick
            )
        }
    }
}
