/*
 * Builds a card with an icon, a message and an optional button, coloured by one of three States.
 * Assigning state recolours the card background and both texts at once. message takes plain text
 * or simple HTML, and buttonText hides the button when it is empty. A click handler for the button
 * can be attached or cleared.
 */
package ru.ralveno.ui.products.arrests

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ViewInformerBinding

class InformerView(
    context: Context,
    attributes: AttributeSet
) : LinearLayout(context, attributes) {

    /**
     * The initial DEFAULT is stored without running the setter. Colours come from the layout until
     * state is first assigned.
     */
    var state: States = States.DEFAULT
        set(value) {
            field = value
            applyState()
        }

    /**
     * The informer layout is inflated into this LinearLayout as its parent.
     */
    private val binding = ViewInformerBinding.inflate(LayoutInflater.from(context), this)

    private val icon: ImageView = binding.imageView
    private val messageView: TextView = binding.textView1
    private val buttonView: TextView = binding.textView2
    private val cardView: CardView = binding.cardView

    private fun applyState() {
        // Each state maps to a background and foreground colour resource pair.
        val (backgroundRes, foregroundRes) = when (state) {
            States.DEFAULT -> R.color.informer_default_background to R.color.informer_default_foreground
            States.WARNING -> R.color.informer_warning_background to R.color.informer_warning_foreground
            States.ERROR -> R.color.informer_error_background to R.color.informer_error_foreground
        }
        val backgroundColor = resolveColor(backgroundRes)
        val foregroundColor = resolveColor(foregroundRes)
        cardView.setCardBackgroundColor(backgroundColor)
        // Only WARNING and ERROR tint the icon; DEFAULT sets no colour filter on it.
        if (state != States.DEFAULT) icon.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN)
        messageView.setTextColor(foregroundColor)
        buttonView.setTextColor(foregroundColor)
    }

    private fun resolveColor(@ColorRes colorResource: Int): Int =
        ContextCompat.getColor(context, colorResource)

    var message: CharSequence
        get() = messageView.text
        set(value) {
            // Text counts as HTML only if it contains a closing or self-closing tag. For example,
            // "<b>x</b>" is parsed, while "a < b" is shown as plain text.
            if (value.contains("/>") || value.contains("</")) {
                // A non-breaking space goes at the start of each list item's text.
                val formattedValue = value.toString().replace("<li>", "<li>&nbsp;");
                // With this flag, paragraphs are separated by single line breaks rather than blank
                // lines.
                messageView.text = Html.fromHtml(formattedValue, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
            } else {
                messageView.text = value
            }
        }

    var buttonText: CharSequence
        get() = buttonView.text
        set(value) {
            buttonView.run {
                // GONE rather than INVISIBLE, so an empty button takes no space in the card.
                visibility = if (value.isEmpty()) GONE else VISIBLE
                text = value
            }
        }

    fun setOnButtonClickLister(value: ((View) -> Unit)?) {
        // The Kotlin lambda is wrapped in an OnClickListener. Passing null removes the current
        // listener.
        buttonView.setOnClickListener(value?.let { listener -> View.OnClickListener { view -> listener(view) } })
    }

    enum class States {
        DEFAULT,
        WARNING,
        ERROR
    }
}
