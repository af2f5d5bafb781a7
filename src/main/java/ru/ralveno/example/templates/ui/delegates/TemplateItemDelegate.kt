/*
 * Binds a template list row that shows a loaded thumbnail or a placeholder icon, plus a title, an
 * optional short value and a description. A date caption and an arrow appear only when scheduled
 * payment is enabled. Taps pass the row's template id to a string callback. `bind` resets the
 * badge views first and never shows them again, so a recycled holder carries no stale badge. The
 * companion supplies a view-type-to-creator pair for the adapter.
 */
package ru.ralveno.example.templates.ui.delegates

import android.view.View
import android.view.ViewGroup
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemProductsTemplateBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.glide.PochtaGlide

class TemplateItemDelegate(
    private val binding: ItemProductsTemplateBinding,
    onClick: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TemplateItemDelegate.TemplateItemModel>(binding.root) {

    private val onClick: (String) -> Unit = onClick

    private fun hideNotifications() {
        binding.badgeImage.hide()
        binding.amountText.hide()
    }

    override fun bind(item: TemplateItemModel) {
        super.bind(item)

        hideNotifications()
        // A null id makes the tap do nothing. The lambda captures this bind's model, so rebinding
        // the holder replaces the id it reports.
        binding.root.setDebouncedClickListener { item.templateIdForClick?.let { onClick(it) } }
        with(binding) {
            val img = item.imageName
            // Null, empty or whitespace-only names fall back to the placeholder; for example, "  "
            // shows the placeholder. Any other name loads a thumbnail for this context,
            // center-cropped into the icon.
            if (!img.isNullOrBlank()) {
                PochtaGlide.loadThumbnail(itemView.context, img).centerCrop().into(iconImage)
            } else {
                iconImage.setImageDrawable(itemView.context.getDrawableCompat(R.drawable.ic_template_placeholder))
            }
            footerText.text = item.title
            // The caption gets the date even when schedulePayEnabled is false, and the lines below
            // then hide it.
            captionText.text = item.templateDate
            arrowImage.setVisible(item.schedulePayEnabled)
            captionText.setVisible(item.schedulePayEnabled)
            // The title shows only for a non-null short value, and an empty string still counts as
            // shown.
            titleText.visibility =
                if (item.shortPresentationValue != null) View.VISIBLE else View.GONE
            // `let` runs for null too, so a null value clears the text of the hidden view.
            item.shortPresentationValue.let { titleText.text = it }
            valueText.text = item.templateDescription
        }
    }

    /**
     * templateDescription is a CharSequence, so styled text goes to valueText unchanged.
     */
    data class TemplateItemModel(
        val title: String,
        val imageName: String?,
        val autoPayEnabled: Boolean,
        val schedulePayEnabled: Boolean,
        val templateDescription: CharSequence?,
        val templateDate: String?,
        val shortPresentationValue: String?,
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
         * The view type key selects a creator that inflates the row layout and captures onClick
         * for every holder it builds.
         */
        fun delegateFactory(onClick: (String) -> Unit) =
            TemplateItemModel.getViewType() to { parent: ViewGroup ->
                createDelegate(onClick, parent)
            }

        private fun createDelegate(
            onClick: (String) -> Unit,
            parent: ViewGroup
        ): TemplateItemDelegate {
            val binding = parent.createBinding(ItemProductsTemplateBinding::inflate)

            return TemplateItemDelegate(binding, onClick)
        }
    }
}
