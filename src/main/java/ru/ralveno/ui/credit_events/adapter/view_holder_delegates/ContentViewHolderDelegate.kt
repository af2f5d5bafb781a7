/*
 * Renders one credit-event row: an icon and a title colour chosen by the item's image type, plus a
 * title and an optional description. The companion factory inflates the row layout. It keys that
 * factory by the view type that ContentAdapterType reports, so items and holders match.
 */
package ru.ralveno.ui.credit_events.adapter.view_holder_delegates

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.model.OperationResponseImageType
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemConsentEventBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class ContentViewHolderDelegate(
    private val binding: ItemConsentEventBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ContentViewHolderDelegate.ContentAdapterType>(binding.root) {

    override fun bind(item: ContentAdapterType) {
        super.bind(item)

        // Six image types have their own drawable, and any other value falls to the else branch,
        // so other types still get a default icon.
        binding.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when (item.imageType) {
                    OperationResponseImageType.CHECK -> R.drawable.Z2
                    OperationResponseImageType.ATTENTION -> R.drawable.F2
                    OperationResponseImageType.CHANGEDATE -> R.drawable.H2
                    OperationResponseImageType.REDUCEPAY -> R.drawable.R2
                    OperationResponseImageType.SKIPPAY -> R.drawable.S2
                    OperationResponseImageType.EASYPAY -> R.drawable.I2
                    else -> R.drawable.J2
                }
            )
        )

        // Inside apply the receiver is the TextView, so the colour lookup below qualifies this to
        // use the holder's context.
        binding.titleText.apply {
            text = item.title
            // Only CHECK and ATTENTION get their own title colour, and all other types share the
            // fallback colour.
            setTextColor(
                ContextCompat.getColor(
                    this@ContentViewHolderDelegate.context,
                    when (item.imageType) {
                        OperationResponseImageType.CHECK -> R.color.J
                        OperationResponseImageType.ATTENTION -> R.color.B
                        else -> R.color.l
                    }
                )
            )
        }

        // A null subtitle is set as it is, with no fallback text.
        binding.descriptionText.text = item.subtitle
    }

    companion object {
        fun createDelegatePair(): Pair<Int, (ViewGroup) -> ContentViewHolderDelegate> {
            return ContentAdapterType.VIEW_TYPE to { create(it) }
        }

        private fun create(parent: ViewGroup): ContentViewHolderDelegate {
            val binding = parent.createBinding(ItemConsentEventBinding::inflate)
            return ContentViewHolderDelegate(binding)
        }
    }

    data class ContentAdapterType(
        val imageType: OperationResponseImageType,
        val title: String,
        val subtitle: String?
    ) : AdapterType {

        override fun viewType(): Int = VIEW_TYPE

        companion object {
            /**
             * The value is read once from AdapterType.nextId() when the companion loads, so all
             * instances report the same value.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }
}
