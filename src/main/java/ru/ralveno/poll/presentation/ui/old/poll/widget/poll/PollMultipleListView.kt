/*
 * Shows a multiple-choice poll question as a grid of tappable option tiles, two per row, plus an
 * optional free-text field. bindData copies the items into options and builds the tiles. Each tile
 * flips its own entry in options by index, restyles itself and reports the selection. The selected
 * labels and the latest free text go out together through updateValueAction on every toggle and
 * every text change. bindData must fill options before tiles exist, because toggling reads options
 * by the tile's index.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.ViewPollMultipleListBinding
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.FontUtils

@SuppressLint("ViewConstructor")
class PollMultipleListView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToRoot true, so the title, the options container and the message input
    // become children of this layout.
    private val binding: ViewPollMultipleListBinding =
        ViewPollMultipleListBinding.inflate(LayoutInflater.from(context), this, true)
    // Receives the selected option labels, in options order, and the current free text. It
    // defaults to a no-op, so calls made before it is assigned are dropped.
    var updateValueAction: ((List<String>, String) -> Unit) = { _, _ -> }
    // Holds a label and a selected flag per option, in tile order, so a tile's index addresses its
    // entry here.
    private val options = mutableListOf<Pair<String, Boolean>>()
    // Latest text of the message input, sent with every selection change; it stays empty until the
    // input is edited.
    private var additionalValue = ""

    // Options are laid out two per row; the last row is padded with empty views.
    private fun fillOptionRows(options: List<Pair<String, Boolean>>, valuesList: MutableList<String>) {
        // Index 0 always opens a fresh row, so this first row only receives views when options is
        // empty. In that case it gets the two padding views but is not added to the container.
        var currentRow = LinearLayout(context)

        currentRow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        currentRow.orientation = HORIZONTAL
        currentRow.gravity = Gravity.CENTER_VERTICAL

        options.forEachIndexed { index: Int, value: Pair<String, Boolean> ->

            val createdView = createOptionView(index, value.first, valuesList)

            // Even indices open a new row and add it to the container; odd indices join the row
            // opened just before.
            if (index % 2 == 0) {
                currentRow = LinearLayout(context)
                currentRow.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                currentRow.orientation = HORIZONTAL
                currentRow.gravity = Gravity.CENTER_VERTICAL
                binding.optionsContainer.addView(currentRow)
            }
            currentRow.addView(createdView)
        }

        // With five options the rows are [0,1], [2,3] and [4]. The last row has one child, so one
        // weighted empty view keeps option 4 at half width instead of stretching it.
        if (currentRow.childCount < 2) {
            addEmptyViews(2 - currentRow.childCount, currentRow)
        }
    }

    private fun createOptionView(index: Int, value: String, valuesList: MutableList<String>): TextView {
        val textView = TextView(context)
        textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_poll_option)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.gravity = Gravity.CENTER_HORIZONTAL
        textView.typeface = FontUtils.textTypeface
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.poll_option_text))
        textView.setPadding(
            0,
            CommonUtilities.dpToPx(16f, textView.context),
            0,
            CommonUtilities.dpToPx(16f, textView.context)
        )
        textView.text = value
        // The click toggles options[index]. bindData fills options before building tiles, so index
        // lines up with this tile.
        textView.setDebouncedClickListener { toggleOption(textView, index, value) }
        val layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
            CommonUtilities.dpToPx(4f, textView.context),
            CommonUtilities.dpToPx(4f, textView.context),
            CommonUtilities.dpToPx(4f, textView.context),
            CommonUtilities.dpToPx(4f, textView.context)
        )
        layoutParams.weight = 1F
        textView.layoutParams = layoutParams

        // Preselect options already present in the current answer
        val valueFromBuffer = valuesList.firstOrNull { it == value }
        // A preselected value goes through toggleOption, so it also fires updateValueAction during
        // binding. Removing the matched entry means one answer value preselects only the first
        // option with that label.
        if (valueFromBuffer != null) {
            toggleOption(textView, index, value)
            valuesList.remove(valueFromBuffer)
        }

        return textView
    }

    private fun addEmptyViews(emptyViewNum: Int, linearLayout: LinearLayout) {
        repeat(emptyViewNum) {
            val emptyView = View(context)
            val layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1F
            emptyView.layoutParams = layoutParams
            linearLayout.addView(emptyView)
        }
    }

    private fun toggleOption(textView: TextView, index: Int, value: String) {
        // Flips the flag in place and keeps the label; the colour and background below follow the
        // new flag.
        options[index] = value to !options[index].second
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                if (options[index].second) R.color.poll_text_accent else R.color.poll_option_text
            )
        )
        textView.background =
            ContextCompat.getDrawable(
                textView.context,
                if (options[index].second) R.drawable.bg_poll_option_selected else R.drawable.bg_poll_option
            )
        sendSelection()
    }

    private fun sendSelection() {
        // Keeps option order; for example, [(A,true),(B,false),(C,true)] yields [A, C].
        val list = options.filter { it.second }.map { it.first }.toList()
        updateValueAction.invoke(list, additionalValue)
    }

    fun bindData(title: String?, items: List<Pair<String, Boolean>>, currentAnswer: MutableList<String>) {
        binding.rateTitleView.setTextWithLinks(title ?: "", true)
        binding.rateTitleView.text = title
        this.options.clear()
        this.options.addAll(items)
        // Copied so that the removals in createOptionView do not touch the caller's currentAnswer.
        val valuesList = ArrayList(currentAnswer)
        fillOptionRows(items, valuesList)
    }

    fun showAdditionalInputView(show: Boolean, length: Int, additionalValue: String) {
        if (show) {
            binding.messageInput.show()
            binding.messageInput.hint = binding.messageInput.context.getString(R.string.poll_additional_input_hint)
            // Appends a length filter to any existing filters, capping input at length characters.
            binding.messageInput.filters += listOf(InputFilter.LengthFilter(length))
            // The watcher is attached before setText below. Restoring a saved value therefore also
            // sets additionalValue and sends the selection.
            binding.messageInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    this@PollMultipleListView.additionalValue = s?.toString() ?: ""
                    sendSelection()
                }

            })
            if (additionalValue.isNotEmpty()) {
                binding.messageInput.setText(additionalValue)
            }
        } else binding.messageInput.hide()
    }

    companion object
}
