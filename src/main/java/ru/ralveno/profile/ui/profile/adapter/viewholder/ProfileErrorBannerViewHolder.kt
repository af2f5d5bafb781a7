/*
 * Renders an error banner item in a recycler list. The companion's creator pairs ErrorItem's view
 * type with a factory that inflates the banner layout and keeps the retry callback, and bind fills
 * the two texts. ErrorItem carries only resource ids, so every string is resolved against the
 * holder's context at bind time.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.profile.databinding.ItemProfileBannerErrorBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Banner for a failed profile load; only textView3 reacts to taps, not the rest of the card.
 */
class ProfileErrorBannerViewHolder(
    private val binding: ItemProfileBannerErrorBinding,
    private val onClick: () -> Unit
) :
    BaseRecyclerViewAdapter.BaseViewHolder<ProfileErrorBannerViewHolder.ErrorItem>(binding.root) {

    override fun bind(item: ErrorItem) {
        super.bind(item)
        binding.textView1.text = context.getString(item.titleRes)
        binding.textView2.text = context.getString(item.subtitleRes)
        // The callback takes no arguments, so every banner built from one creator call fires the
        // same action whatever item it shows.
        binding.textView3.setDebouncedClickListener { onClick.invoke() }
    }

    data class ErrorItem(val titleRes: Int, val subtitleRes: Int) : AdapterType {

        override fun viewType(): Int = viewTypeId

        companion object {

            /**
             * Taken once when the companion initializes, so every ErrorItem instance reports the
             * same view type that creator registers.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType() = viewTypeId
        }
    }

    companion object {

        fun creator(onClick: () -> Unit): Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>> {
            return ErrorItem.getViewType() to { viewGroup: ViewGroup ->
                ProfileErrorBannerViewHolder(
                    viewGroup.createBinding(ItemProfileBannerErrorBinding::inflate),
                    onClick
                )
            }
        }
    }
}
