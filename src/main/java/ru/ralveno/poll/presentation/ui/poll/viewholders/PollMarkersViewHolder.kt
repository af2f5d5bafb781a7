/*
 * Renders a poll question whose answers are toggleable Bubble chips, plus an optional comment
 * field. On each bind, the previous chips are removed from the constraint layout and the flow
 * helper. New chips are then created, one per marker, and registered with the flow by generated
 * id, so a reused holder never stacks old chips. The comment watcher is detached while the stored
 * value is written back, then reattached. The bound item is kept in the EditText tag, so the
 * single watcher writes into whichever item is current. Chip selection, comment text and focus
 * changes are reported through the three constructor callbacks.
 */
package ru.ralveno.poll.presentation.ui.poll.viewholders

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.PollItemAnswerBubblesBinding
import ru.ralveno.poll.presentation.ui.poll.models.PollMarkersUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.controls.Bubble
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.setTextOrHide

/**
 * The comment callback receives the item id and the full comment text. The marker callback
 * receives the marker and its new checked state. The focus callback receives the focus state and
 * the adapter position.
 */
internal class PollMarkersViewHolder(
    private val binding: PollItemAnswerBubblesBinding,
    private val userCommentChangeListener: (Long, String) -> Unit,
    private val markerSelectChangeListener: (PollMarkersUiItem.MarkerUiModel, Boolean) -> Unit,
    private val commentFocusListener: (Boolean, position: Int) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<PollMarkersUiItem>(binding.root) {

    init {
        // Comment length is limited to 1000 characters
        binding.tiePollComment.editText.filters = arrayOf(InputFilter.LengthFilter(1000))
    }

    /**
     * Callback on user's comment text changes
     */
    private val commentTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The item comes from the tag set in bind, so one watcher instance serves every
            // rebinding. bind sets the tag before attaching the watcher.
            val item = binding.tiePollComment.editText.tag as PollMarkersUiItem
            val text = s?.toString().orEmpty()
            // Typing clears the validation message both in the model and on the field, so the
            // error does not reappear when the holder is rebound.
            item.userComment.attention = null
            item.userComment.value = text
            binding.tiePollComment.setError(null)
            userCommentChangeListener(item.id, text)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun clearMarkers() {
        binding.constraintLayout.apply {
            // Views are looked up by the ids the flow still references, and ids with no matching
            // view are skipped. The id list is then emptied so the flow no longer points at
            // removed chips.
            binding.flowAnswerBubbles.referencedIds.forEach { id ->
                val bubblePool = findViewById<View>(id)
                if (bubblePool != null) {
                    removeView(bubblePool)
                }
            }
            binding.flowAnswerBubbles.referencedIds = intArrayOf()
        }
    }

    private fun createBubble(marker: PollMarkersUiItem.MarkerUiModel): Bubble {
        val style = R.style.PollBubble
        val themedContext = ContextThemeWrapper(itemView.context, style)
        // Each chip gets a freshly generated id because the flow helper references its children by
        // id.
        val bubblePool = Bubble(themedContext, null, style).apply {
            id = View.generateViewId()
            text = marker.text
            isChecked = marker.isSelected
            // The listener is attached after isChecked is assigned, so the initial state cannot
            // trigger it. It captures this marker, so the callback reports the marker the chip was
            // built for.
            setOnCheckedChangeListener { bubble, checked ->
                markerSelectChangeListener(marker, checked)
            }
            animated = true
        }
        return bubblePool
    }

    private fun bindMarkers(item: PollMarkersUiItem) = with(item) {
        clearMarkers()
        if (markers.isNotEmpty()) {
            val bubbles = markers.map { marker ->
                createBubble(marker).apply {
                    binding.constraintLayout.addView(this)
                }
            }

            // Ids are registered after the chips are added, so the flow lays them out in marker
            // order. With no markers, the list emptied by clearMarkers stays empty.
            binding.flowAnswerBubbles.referencedIds = bubbles
                .map { bubble -> bubble.id }
                .toIntArray()
        }
    }

    override fun bind(item: PollMarkersUiItem) {
        super.bind(item)
        bindMarkers(item)

        // The watcher is detached before setText, so restoring the stored value neither echoes
        // through the comment callback nor clears the attention error set just after.
        binding.tiePollComment.editText.removeTextChangedListener(commentTextWatcher)
        binding.tiePollComment.isVisible = item.userComment.available
        binding.tiePollComment.editText.setText(item.userComment.value)
        binding.tiePollComment.setError(item.userComment.attention)
        binding.tiePollComment.editText.tag = item
        binding.tiePollComment.editText.addTextChangedListener(commentTextWatcher)
        // adapterPosition is read when focus changes, not at bind time, so it reflects the
        // holder's current position.
        binding.tiePollComment.editText.setOnFocusChangeListener { _, hasFocus ->
            commentFocusListener(hasFocus, adapterPosition)
        }

        binding.tvPollTitle.setTextOrHide(item.title)
        binding.tvPollAttention.setTextOrHide(item.attention)
        // The title switches to the attention colour whenever an attention message is present.
        // Null or blank keeps the default colour.
        binding.tvPollTitle.setTextColor(
            if (item.attention.isNullOrBlank())
                context.getColorCompat(R.color.poll_title_default)
            else
                context.getColorCompat(R.color.poll_title_attention)
        )
    }

    companion object {

        /**
         * Pairs the item view type with a lambda that builds this holder for a parent, capturing
         * the three callbacks.
         */
        fun viewHolderFactory(
            userCommentChangeListener: (Long, String) -> Unit,
            markerSelectChangeListener: (PollMarkersUiItem.MarkerUiModel, Boolean) -> Unit,
            commentFocusListener: (Boolean, position: Int) -> Unit,
        ) = PollMarkersUiItem.getViewTypeId() to { parent: ViewGroup ->
            create(
                userCommentChangeListener,
                markerSelectChangeListener,
                commentFocusListener,
                parent
            )
        }

        private fun create(
            userCommentChangeListener: (Long, String) -> Unit,
            markerSelectChangeListener: (PollMarkersUiItem.MarkerUiModel, Boolean) -> Unit,
            commentFocusListener: (Boolean, position: Int) -> Unit,
            parent: ViewGroup,
        ): PollMarkersViewHolder {
            val binding = ViewUtil.createBinding(parent, PollItemAnswerBubblesBinding::inflate)
            return PollMarkersViewHolder(
                binding,
                userCommentChangeListener,
                markerSelectChangeListener,
                commentFocusListener
            )
        }
    }
}
