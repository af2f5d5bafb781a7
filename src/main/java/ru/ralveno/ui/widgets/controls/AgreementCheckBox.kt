/*
 * Combines a checkbox, a title and a link line in one ConstraintLayout that acts as a single
 * Checkable. A click anywhere on the view toggles it, and every setChecked pushes the state to the
 * inner checkbox and then notifies the registered listener. Init reads styled attributes once for
 * title and link text and recycles the TypedArray even if setup throws. Link text is wrapped in an
 * HTML anchor when an href is given, parsed into spans, stripped of underlines and made tappable
 * through LinkMovementMethod.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.content.res.TypedArray
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.AgreementCheckboxLayoutBinding

class AgreementCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * attachToParent is true, so the inflated children become children of this layout and the
     * bindings below point into it.
     */
    private val binding = AgreementCheckboxLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val checkBox: CheckBox = binding.checkBox
    private val titleView: TextView = binding.titleTextView
    private val hrefTextView: TextView = binding.descriptionText

    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        // The whole view, not only the inner checkbox, toggles the checked state and fires the
        // listener.
        setOnClickListener(::toggleOnClick)
        with(
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.E, 0, 0
            )
        ) {
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    private fun toggleOnClick(@Suppress("UNUSED_PARAMETER") view: View) = toggle()

    interface OnCheckedChangeListener {
        /**
         *
         * @param view - control view that was checked \ unchecked
         * @param isChecked - if this is true, view is now checked, if false - view is now unchecked
         */
        fun onCheckedChanged(view: AgreementCheckBox, isChecked: Boolean)
    }

    private fun removeUnderline(textView: TextView) {
        // Copies the current text into a mutable SpannableString, because the spans parsed by
        // Html.fromHtml must be replaced.
        val spannedString = SpannableString(textView.text)
        for (urlSpanned in spannedString.getSpans(0, spannedString.length, URLSpan::class.java)) {
            // Same target URL as the parsed span, but drawn without underline after the default
            // link styling is applied.
            val urlSpanCustom = object : URLSpan(urlSpanned.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            val start = spannedString.getSpanStart(urlSpanned)
            val end = spannedString.getSpanEnd(urlSpanned)
            spannedString.setSpan(urlSpanCustom, start, end, 0)
        }
        // Reassigning the text is what makes the view show the replaced spans.
        textView.text = spannedString
    }

    private fun setHyperLinkAttributes(attrs: TypedArray) {
        setHyperLinkWithHref(
            attrs.getString(R.styleable.G), attrs.getString(
                R.styleable.F
            )
        )
    }

    private fun setTitleAttributes(attrs: TypedArray) {
        with(attrs.getString(R.styleable.H)) {
            titleView.text = this
        }
    }

    private fun setupAttributes(attrs: TypedArray) {
        setTitleAttributes(attrs)
        setHyperLinkAttributes(attrs)
    }

    /**
     * Null or empty link text clears and hides the line. Otherwise, for example, hyperLinkText
     * "Terms" with hrefText "/terms" becomes an anchor tag with href '/terms' around Terms. With
     * no href the raw text is still parsed as HTML, so markup in it takes effect.
     */
    fun setHyperLinkWithHref(
        hyperLinkText: String?,
        hrefText: String?,
    ) {
        if (hyperLinkText.isNullOrEmpty()) {
            hrefTextView.text = null
            hrefTextView.isVisible = false
        } else {
            val text = if (!hrefText.isNullOrEmpty()) {
                "<a " +
                    "style='text-decoration:none' " +
                    "href='${hrefText}'>$hyperLinkText</a>"
            } else {
                hyperLinkText
            }
            with(hrefTextView) {
                this.text = Html.fromHtml(
                    text,
                    Html.FROM_HTML_MODE_COMPACT
                )
                // Runs after parsing, since the URL spans exist only once fromHtml has built them.
                removeUnderline(hrefTextView)
                setAutoLink(true)
                isVisible = true
            }
        }
    }

    override fun isChecked(): Boolean = checkBox.isChecked

    override fun setChecked(checked: Boolean) {
        // The listener fires on every call, even when the value does not change, and only after
        // the inner checkbox is updated.
        checkBox.isChecked = checked
        checkedChangeListener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        // Goes through setChecked, so toggling by click also notifies the listener.
        isChecked = !isChecked
    }

    fun setHyperLink(@StringRes text: Int) =
        setHyperLink(context.getString(text))

    fun setTitle(@StringRes title: Int) =
        setTitle(context.getString(title))

    /**
     * Sets plain text without HTML parsing and leaves visibility alone, so a line hidden by empty
     * link text stays hidden.
     */
    fun setHyperLink(text: String?) {
        hrefTextView.text = text
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setAutoLink(
        isEnable: Boolean
    ) {
        hrefTextView.movementMethod = if (isEnable) LinkMovementMethod.getInstance() else null
        // The view stays clickable when auto link is off if it already has its own click
        // listeners.
        hrefTextView.isClickable = hrefTextView.hasOnClickListeners() || isEnable
    }

    /**
     * Register a callback to be invoked when the checked state
     * of this view changes.
     *
     * @param listener the callback to call on checked state change
     */
    fun setCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

}
