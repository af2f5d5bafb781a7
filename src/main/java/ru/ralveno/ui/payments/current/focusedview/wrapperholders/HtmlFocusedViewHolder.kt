/*
 * Shows a wrapper's text value as read-only HTML-formatted text. The holder's root view is itself
 * the TextView, and gaining focus only hides the keyboard.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import android.text.Html
import android.widget.TextView
import ru.lantero.Prometheus.databinding.ItemFocusedHtmlBinding
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.TextFocusedWrapper

class HtmlFocusedViewHolder(private val binding: ItemFocusedHtmlBinding): BaseFocusedViewHolder<TextFocusedWrapper>(binding.root) {
    override fun onFocusGained() {
        hideKeyboard()
    }

    /**
     * The wrapper value is cast to a nullable String and parsed in legacy mode, with no image
     * getter and no tag handler.
     */
    override fun bind(wrapper: TextFocusedWrapper, listener: FocusedChildListener) {
        (itemView as TextView).text = Html.fromHtml(wrapper.value?.value as String?, Html.FROM_HTML_MODE_LEGACY, null, null)
    }
}
