/*
 * Renders a text multiple-choice poll question as a title and a vertical list of answer rows built
 * in code, with thin dividers between them. Each bind clears the rows and rebuilds them from the
 * item, so every row reflects that item's answers and their selection. Tapping a row reports its
 * answer through the listener given to the holder. The companion creator pairs the item's view
 * type with a factory that inflates the binding and builds this holder.
 */
package ru.ralveno.poll.presentation.ui.poll.viewholders

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.PollItemChoiceBinding
import ru.ralveno.poll.presentation.ui.poll.models.PollChoiceTextUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollChoiceTextUiItem.Answers
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setDrawables
import ru.ralveno.utils.extensions.setTextAppearanceCompat
import ru.ralveno.utils.extensions.toPx

class PollChoiceTextViewHolder(
	private val binding: PollItemChoiceBinding,
	private val answerSelectListener: (Answers) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<PollChoiceTextUiItem>(binding.root) {

	override fun bind(item: PollChoiceTextUiItem) {
		super.bind(item)

		binding.textView.text = item.title
		// Holders are reused, so rows from the previously bound item must be removed or they would
		// pile up.
		binding.linearLayout.removeAllViews()
		item.answerItems.forEachIndexed { index, answer ->
			binding.linearLayout.addView(createAnswerView(item, answer))
			// Dividers go only between rows, so three answers give answer, divider, answer,
			// divider, answer.
			if (index < item.answerItems.size - 1) {
				binding.linearLayout.addView(createDividerView())
			}
		}
	}

	private fun createAnswerView(item: PollChoiceTextUiItem, answer: Answers): TextView =
		LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
			.let {
				TextView(itemView.context).apply {
					layoutParams = it
					text = answer.text
					setTextAppearanceCompat(R.style.PollAnswerTextAppearance)
					setPadding(
						paddingLeft,
						(13.toPx()),
						paddingRight,
						(13.toPx())
					)
					setDrawables(end = R.drawable.poll_answer_selector)
					// Selection is read from the item, so a newly chosen answer shows only after
					// the item is bound again.
					isSelected = answer.isSelected
					// The click passes the answer captured at bind time, and the holder never
					// changes selection itself.
					setDebouncedClickListener {
						answerSelectListener.invoke(answer)
					}
				}
			}

	private fun createDividerView(): View =
		LinearLayout.LayoutParams(MATCH_PARENT, 1.toPx())
			.let {
				View(itemView.context).apply {
					layoutParams = it
					setBackgroundColor(itemView.context.getColorCompat(R.color.poll_divider))
				}
			}

	companion object {

		/**
		 * Pairs PollChoiceTextUiItem.getViewTypeId() with a factory that inflates the binding from the
		 * parent and builds this holder.
		 */
		fun creator(answerSelectListener: (Answers) -> Unit) =
			PollChoiceTextUiItem.getViewTypeId() to { parent: ViewGroup ->
				createBinding(parent, PollItemChoiceBinding::inflate)
					.let {
						PollChoiceTextViewHolder(it, answerSelectListener)
					}
			}
	}
}
