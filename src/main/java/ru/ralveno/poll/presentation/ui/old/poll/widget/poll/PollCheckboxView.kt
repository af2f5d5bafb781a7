/*
 * Renders a titled multi-choice list with an optional free-text field and reports the selection
 * upward. setItems adds one row per option and re-checks earlier chosen values. Each row toggle or
 * text edit updates shared state, items or currentValue, then calls updateValueAction with the
 * checked texts and the current text.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.ViewPollCheckboxListBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setTextWithLinks

internal class PollCheckboxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPollCheckboxListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Option text paired with its checked flag, in display order, because row callbacks update it
     * by index.
     */
    private val items = mutableListOf<Pair<String, Boolean>>()

    /**
     * Receives the checked option texts in list order and the free-text value; the default does
     * nothing.
     */
    var updateValueAction: (List<String>, String) -> Unit = { _, _ -> }

    private var currentValue = ""

    fun setItems(title: String?, items: List<Pair<String, Boolean>>, currentValues: List<String>) {
        binding.rateTitleView.setTextWithLinks(title ?: "", true)
        bindItems(items, currentValues.toMutableList())
    }

    /**
     * When shown, limits input to length characters and reports every text change; a non-empty
     * additionalValue is set after the watcher is attached, so it is reported too.
     */
    fun setAdditionalInput(show: Boolean, length: Int, additionalValue: String) {
        binding.messageInput.apply {
            if (show) {
                ViewUtil.show(this)
                filters += InputFilter.LengthFilter(length)
                hint = context.getString(R.string.a)
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        currentValue = s?.toString() ?: ""
                        notifyValueChanged()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                if (additionalValue.isNotEmpty()) setText(additionalValue)
            } else {
                ViewUtil.hide(this)
            }
        }
    }

    private fun bindItems(items: List<Pair<String, Boolean>>, currentValues: MutableList<String>) {
        this.items.run {
            clear()
            addAll(items)
        }

        if (items.isEmpty()) return
        items.forEachIndexed { index, (string, isChecked) ->
            PollCheckboxItemView(context).also { view ->
                view.bind(
                    string,
                    isChecked,
                    index != items.size - 1
                ) { checked ->
                    this.items[index] = Pair(string, checked)
                    notifyValueChanged()
                }
                // A matched value is removed once used, so a value listed once checks only the
                // first row with that text; check() then fires the row callback, which updates
                // items and notifies.
                currentValues.firstOrNull { it == string }?.also {
                    view.check()
                    currentValues.remove(it)
                }
            }.also {
                binding.linearLayout.addView(it)
            }
        }
    }

    private fun notifyValueChanged() {
        updateValueAction(
            items.filter { it.second }.map { it.first }.toList(),
            currentValue
        )
    }
}
