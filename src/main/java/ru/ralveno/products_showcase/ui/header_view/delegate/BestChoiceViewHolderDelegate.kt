/*
 * Shows one "best choice" catalogue card in a recycler list. createDelegatePair pairs this card's
 * view type with a factory that inflates the layout and wraps it in a holder, and bind then fills
 * that holder for each item. bind shows or hides each optional block by checking whether its model
 * field is null, then fills the texts, the chip tint and two images. The click callback receives
 * the whole item, not only its action.
 */
package ru.ralveno.products_showcase.ui.header_view.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import ru.ralveno.products_showcase.databinding.ItemYourBestChoiceBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setBackgroundTint
import ru.ralveno.utils.extensions.setDebouncedClickListener
class BestChoiceViewHolderDelegate(
    private val binding: ItemYourBestChoiceBinding,
    private val onClick: (ItemBestChoiceAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemBestChoiceAdapterType>(binding.root) {

    companion object {

        /**
         * The pair's key is the same value that ItemBestChoiceAdapterType.viewType() returns, so
         * this factory is keyed by that item type.
         */
        fun createDelegatePair(onClick: (ItemBestChoiceAdapterType) -> Unit) =
            ItemBestChoiceAdapterType.getViewType() to { parent: ViewGroup ->
                createViewHolder(onClick, parent)
            }

        private fun createViewHolder(
            onClick: (ItemBestChoiceAdapterType) -> Unit,
            parent: ViewGroup
        ): BestChoiceViewHolderDelegate {
            val binding = parent.createBinding(ItemYourBestChoiceBinding::inflate)
            return BestChoiceViewHolderDelegate(binding, onClick)
        }
    }

    override fun bind(item: ItemBestChoiceAdapterType) {
        super.bind(item)
        // The listener is replaced on every bind, so a reused holder reports the item it shows now
        // rather than one it showed before.
        binding.root.setDebouncedClickListener { onClick(item) }
        binding.textFirst.text = item.title
        binding.textSecond.text = item.subtitle
        binding.textThird.visibility = if (item.chips != null) View.VISIBLE else View.GONE
        binding.imageFirst.visibility = if (item.iconName != null) View.VISIBLE else View.GONE
        binding.textFourth.visibility = if (item.description != null) View.VISIBLE else View.GONE
        // All four offer texts depend on one null check, so a card shows both name/value pairs or
        // neither.
        binding.textFifth.visibility = if (item.offer != null) View.VISIBLE else View.GONE
        binding.textSixth.visibility = if (item.offer != null) View.VISIBLE else View.GONE
        binding.textSeventh.visibility = if (item.offer != null) View.VISIBLE else View.GONE
        binding.textEighth.visibility = if (item.offer != null) View.VISIBLE else View.GONE
        // When chips is null this sets the text to null; the view is already hidden above.
        binding.textThird.text = item.chips?.title
        // A parse failure clears the tint, so the chip does not keep the holder's last tint.
        try {
            binding.textThird.setBackgroundTint(Color.parseColor(item.chips?.backgroundColor))
        } catch (exception: Exception) {
            binding.textThird.backgroundTintList = null
        }
        binding.textFourth.text = item.description
        binding.textFifth.text = item.offer?.leftName
        binding.textSixth.text = item.offer?.leftValue
        binding.textSeventh.text = item.offer?.rightName
        binding.textEighth.text = item.offer?.rightValue
        // Both images are loaded on every bind, even when iconName is null and imageFirst is
        // hidden.
        IconUtils.loadCatalogueSvg(binding.imageFirst, item.iconName, item.templateId)
        IconUtils.loadCatalogueImageWithTemplate(binding.imageSecond, item.bottomImageName, item.templateId)
    }
}
