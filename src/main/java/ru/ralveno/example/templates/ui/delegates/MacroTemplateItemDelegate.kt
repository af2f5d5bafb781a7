/*
 * Binds a template-style list row with a fixed icon, a title, a description and an optional count
 * badge, and reports taps with the row's template id. `bind` first clears the badge and then shows
 * it only for a positive count, so a recycled holder never keeps the badge of an earlier item. The
 * companion's factory pairs the model's view type with a creator that inflates the row layout.
 */
package ru.ralveno.example.templates.ui.delegates

import android.view.ViewGroup
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemProductsTemplateBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class MacroTemplateItemDelegate(
    private val binding: ItemProductsTemplateBinding,
    onClick: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<MacroTemplateItemDelegate.MacroTemplateItemModel>(binding.root) {

    private val onClick: (String) -> Unit = onClick

    /**
     * Hides both badge views together, and bind relies on this reset before it decides their
     * visibility.
     */
    private fun hideNotifications() {
        binding.badgeImage.hide()
        binding.amountText.hide()
    }

    override fun bind(item: MacroTemplateItemModel) {
        super.bind(item)

        hideNotifications()
        // The icon is the same for every row of this type and is not read from the model.
        binding.iconImage.setImageResource(R.drawable.ic_macro_template)
        binding.footerText.setText(item.title)
        binding.valueText.setText(item.description)
        // For example, an invoicesCount of 3 shows the badge and "3", while 0 leaves both views
        // hidden from the earlier reset.
        if (item.invoicesCount > 0) {
            binding.apply {
                badgeImage.show()
                amountText.text = item.invoicesCount.toString()
                amountText.show()
            }
        }
        // A null templateIdForClick makes the tap do nothing; otherwise the id is passed to
        // onClick.
        binding.root.setOnClickListener { item.templateIdForClick?.let { onClick(it) } }
    }

    /**
     * Uses the same layout binding as TemplateItemDelegate but has its own view type id, so the
     * adapter keeps the two row kinds apart.
     */
    data class MacroTemplateItemModel(
        val title: String,
        val description: String,
        val invoicesCount: Int,
        val templateIdForClick: String?
    ) : AdapterType {

        override fun viewType() = getViewType()

        companion object {
            private val viewTypeId: Int = AdapterType.nextId()
            fun getViewType(): Int = viewTypeId
        }
    }

    companion object {
        /**
         * The Pair key is this model's view type, and the value builds a holder that captures the
         * given callback.
         */
        fun delegateFactory(onClick: (String) -> Unit) =
            MacroTemplateItemModel.getViewType() to { parent: ViewGroup ->
                createDelegate(onClick, parent)
            }

        private fun createDelegate(
            onClick: (String) -> Unit,
            parent: ViewGroup
        ): MacroTemplateItemDelegate {
            val binding = parent.createBinding(ItemProductsTemplateBinding::inflate)

            return MacroTemplateItemDelegate(binding, onClick)
        }
    }
}
