/*
 * Binds a star-rating poll question: title, instructions, an optional hint, and a PbRatingBar
 * restored from the item, with 0 when no rating is set. Captions under the stars come from a
 * string array only when the screen width exceeds 500; otherwise an empty array is passed. A new
 * rate listener is installed on every bind and forwards only user-made changes, together with the
 * bound item. When the item is disabled, the bar is locked, the hint drops to half opacity and the
 * finish message is shown.
 */
package ru.ralveno.poll.presentation.ui.poll.viewholders

import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.PollItemStarsBinding
import ru.ralveno.poll.presentation.ui.poll.models.PollStarsUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.PbRatingBar
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.view.ViewUtils

internal class PollStarsViewHolder(
    private val binding: PollItemStarsBinding,
    private val rateSelectListener: (PollStarsUiItem, Int) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<PollStarsUiItem>(binding.root) {

    /**
     * The screen width is measured once, when the holder is created, and reused on every bind.
     */
    private val metrics = ViewUtils.getScreenWidth(itemView.context)

    override fun bind(item: PollStarsUiItem) {
        super.bind(item)
        binding.tvPollTitle.text = item.title
        binding.tvInstructions.text = item.subTitle
        binding.tvHintText.setTextOrHide(item.ratingTextValue)
        binding.pbRating.setRating(item.rating ?: 0)
        // Star captions are shown only on wide enough screens
        if (metrics > 500) {
            val array : Array<String> = context.resources.getStringArray(R.array.poll_rating_captions)
            binding.pbRating.setCaptions(array)
        } else {
            binding.pbRating.setCaptions(emptyArray())
        }

        // The listener is replaced on every bind so it captures the item currently shown. The
        // fromUser check drops programmatic changes such as setRating.
        binding.pbRating.rateChangeListener = object : PbRatingBar.RateChangeListener {
            override fun onChange(fromUser: Boolean, value: Int) {
                if (fromUser) rateSelectListener(item, value)
            }
        }
        binding.finishMessage.isVisible = !item.enabled
        binding.tvHintText.alpha = if (item.enabled) 1f else 0.5f
        binding.pbRating.isEnabled = item.enabled
    }

    companion object {

        /**
         * Pairs the item view type with a lambda that builds this holder for a parent, capturing
         * the rating callback.
         */
        fun viewHolderFactory(
            rateSelectListener: (PollStarsUiItem, Int) -> Unit,
        ) = PollStarsUiItem.viewType to { parent: ViewGroup ->
            create(rateSelectListener, parent)
        }

        private fun create(
            rateSelectListener: (PollStarsUiItem, Int) -> Unit,
            parent: ViewGroup,
        ): PollStarsViewHolder {
            val binding = ViewUtil.createBinding(parent, PollItemStarsBinding::inflate)
            return PollStarsViewHolder(binding, rateSelectListener)
        }
    }
}
