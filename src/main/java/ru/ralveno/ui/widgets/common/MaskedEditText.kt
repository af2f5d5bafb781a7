/*
 * Keeps an EditText's content formatted by a CustomTextMask and can also check it against a
 * regular expression and a two-digit, two-digit, four-digit dotted date rule. It reports selection
 * changes and cut, copy and paste menu actions to listeners. A mask comes from the inputMask XML
 * attribute at construction or from setMask and applyMask, and all of these lead into updateMask,
 * which also sets the input type, length filters, hint and typeface. After inflation a TextWatcher
 * snapshots the text before each edit, asks the mask for the changed and trimmed parts during it,
 * then rewrites the whole Editable and places the cursor. onSelectionChanged lets the mask move a
 * collapsed cursor, and isValid combines the mask, regex and date checks.
 */
package ru.ralveno.ui.widgets.common

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import ru.ralveno.coreui.R
import ru.ralveno.utils.text.FontUtils

@Suppress("UNUSED")
open class MaskedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyle) {

    /**
     * The no-op bodies let a listener override only the callbacks it needs.
     */
    abstract class OnCopyPasteListenerAdapter : OnCopyPasteListener {
        override fun onCut() = Unit
        override fun onCopy() = Unit
        override fun onPaste() = Unit
    }

    interface OnCopyPasteListener {
        fun onCut()
        fun onCopy()
        fun onPaste()
    }

    interface OnSelectTextChangeListener {
        fun onSelectTextChanged(selStart: Int, selEnd: Int)
    }

    private var copyPasteListener: OnCopyPasteListener? = null
    private var selectTextChangeListener: OnSelectTextChangeListener? = null
    /**
     * Typeface last passed to the one-argument setTypeface; getTypeface falls back to
     * FontUtils.defaultTypeface while this is null.
     */
    private var customTypeface: Typeface? = null

    open fun setMask(inputMask: String?, setMaskedHint: Boolean) {
        applyMask(false, inputMask, setMaskedHint)
    }

    /**
     * Stays null when no mask was given or when updateMask received an any-mask, and every watcher
     * and selection step checks it before doing anything.
     */
    var mask: CustomTextMask? = null
        private set

    val inputMask: String?
        get() = mask?.getMask()

    private var regexPattern: Pattern? = null

    /**
     * Reading returns the source of the compiled pattern; an expression that fails to compile is
     * stored as null, so isValid then skips the regex check instead of failing.
     */
    var regexMask: String?
        get() = regexPattern?.pattern()
        set(value) {
            regexPattern = value?.let {
                try{
                    Pattern.compile(it)
                }catch (e: PatternSyntaxException){
                    null
                }
            }
        }

    /**
     * Snapshots of the text before an edit, taken in beforeTextChanged and passed to the mask as
     * the previous state in onTextChanged.
     */
    private var prevMaskedText: String? = ""
    private var prevUnmaskedText: String? = ""
    /**
     * Collapsed cursor position from the last onSelectionChanged call that got past the early
     * return; the mask uses it as the old position when moving the cursor.
     */
    private var lastSelectionStart: Int = 0
    private var dateField = false

    /**
     * Null without a mask, and this also turns off the regex check in isValid.
     */
    open val maskedText: String?
        get() = mask?.extractUserInputDefault(text.toString())

    fun setOnSelectTextChangeListener(listener: OnSelectTextChangeListener?) {
        selectTextChangeListener = listener
    }

    fun setOnCopyPasteListener(listener: OnCopyPasteListener?) {
        copyPasteListener = listener
    }

    /**
     * Assigning typeface goes through the one-argument setter below, so this variant also records
     * tf in customTypeface.
     */
    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
        typeface = tf
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        customTypeface = tf
    }

    override fun getTypeface(): Typeface? {
        if (isInEditMode) {
            return null
        }

        return customTypeface ?: FontUtils.defaultTypeface
    }

    /**
     * Empty text passes the mask check, and the regex then runs on whatever the mask extracts. The
     * date check runs only when dateField is set and the earlier checks passed. For example, with
     * a mask and no regex, text that isValidComplete accepts still fails if the date rule rejects
     * it.
     */
    val isValid: Boolean
        get() {
            val inputText = text.toString()

            var valid = true

            mask?.also {
                if (inputText.isNotEmpty()) {
                    valid = it.isValidComplete(inputText)
                }
            }

            maskedText?.also { masked ->
                regexPattern?.let {
                    valid = valid and it.matcher(masked).matches()
                }
            }

            return if (dateField && valid) {
                isValidDate(inputText)
            } else {
                valid
            }
        }

    /**
     * Token 0 must be two digits from 1 to 31, token 1 two digits from 1 to 12, and token 2 four
     * digits from 1900 to 2050. For example, "31.12.1999" passes, and "1.12.1999" fails because
     * its first token has length 1.
     */
    private fun isValidDate(inputValue: String): Boolean {
        if (inputValue.isEmpty()) return false
        val tokens = inputValue.split("\\.".toRegex())
        if (tokens.isEmpty()) return false

        for (i in tokens.indices) {
            // A non-numeric token in the first three positions rejects the input, while later
            // non-numeric tokens are skipped.
            val value = tokens[i].toIntOrNull() ?: if (i > 2) continue else return false
            when (i) {
                0 -> {
                    if (tokens[i].length != 2
                        || value > 31 || value < 1
                    ) {
                        return false
                    }
                }

                1 -> {
                    if (tokens[i].length != 2
                        || value > 12 || value < 1
                    ) {
                        return false
                    }
                }

                2 -> {
                    if (tokens[i].length != 4
                        || value < 1900 || value > 2050
                    ) {
                        return false
                    }
                }
            }
        }

        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The watcher is added here and not in init, so text set during construction is formatted
        // only by updateMask.
        addTextChangedListener(object : TextWatcher {

            // Set while afterTextChanged rewrites the Editable, so the callbacks fired by that
            // replace return at once instead of recursing.
            private var isUpdating = false
            private var cursorPos: Int = 0
            private var changedText: String? = null
            private var trimmedText: String? = null
            private var selectionAtEnd = true
            private var beforeChangeEnd = 0
            private var afterChangeEnd = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (mask == null || isUpdating)
                    return

                // Cleared so the cursor step cannot reuse the previous edit's value;
                // beforeChangeEnd is the end of the replaced range in the old text.
                changedText = null
                prevMaskedText = mask?.extractUserInput(s.toString(), true)
                prevUnmaskedText = mask?.fillMaskPlaceholders(s.toString(), true)
                beforeChangeEnd = start + count
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (mask == null || isUpdating)
                    return

                if (prevMaskedText != null) {
                    changedText = mask?.computeChangedText(
                        s.toString(),
                        prevMaskedText!!,
                        start,
                        before,
                        count
                    )
                }
                if (prevUnmaskedText != null) {
                    trimmedText = mask?.computeTrimmedChange(
                        s.toString(),
                        prevUnmaskedText!!,
                        start,
                        before,
                        count
                    )
                }
                // For example, typing one character at the end of a 5-character text gives start 5
                // and count 1, so afterChangeEnd is 6, which equals the new length 6 and sets
                // selectionAtEnd.
                afterChangeEnd = start + count
                selectionAtEnd = afterChangeEnd == s.length
            }

            override fun afterTextChanged(s: Editable) {
                val mask = mask
                if (mask == null || isUpdating)
                    return

                isUpdating = true
                // The trimmed change is formatted partially when it exists; if it is null, or
                // formatPartial returns null, the whole text is formatted instead.
                val partialFormatted: String? = trimmedText?.let { mask.formatPartial(it, false) }

                val formattedText = partialFormatted ?: mask.formatText(s.toString())

                // This replace fires the watcher again, and isUpdating makes those nested calls
                // return.
                s.replace(0, s.length, formattedText)
                // The cursor goes to the end when the edit ended at the end. Otherwise the mask
                // maps the changed text and the edit's old and new end offsets to a position,
                // clamped to the new length. If neither case applies, the cursor stays where the
                // replace left it.
                if (selectionAtEnd) {
                    setSelection(s.length)
                } else if (changedText != null) {
                    cursorPos = mask.findCursorPosition(changedText!!, beforeChangeEnd, afterChangeEnd)
                    if (cursorPos > s.length) {
                        cursorPos = s.length
                    }
                    setSelection(cursorPos)
                }

                isUpdating = false
            }

        })
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        var tempSelEnd = selEnd

        // With a mask, a moved cursor is placed where the mask allows input
        if (mask != null && selStart == selEnd) {
            // An unchanged collapsed cursor returns here without calling super or notifying the
            // listener.
            if (lastSelectionStart == selStart) {
                return
            }

            val text = text
            if (text != null) {
                val unmaskedText = mask?.extractUserInput(text.toString(), true)
                if (unmaskedText != null) {
                    // The mask maps the previous and the new cursor position to a position it
                    // allows, which is clamped to the text length; super is not called on this
                    // branch.
                    val pos = mask?.findCursorPosition(unmaskedText.toString(), lastSelectionStart, selStart) ?: 0
                    setSelection(if (pos > text.length) text.length else pos)
                }
            }
        } else {
            // For a range, or when there is no mask, the end is clamped to the text length and the
            // start to at most the end; the listener then receives the clamped end.
            super.onSelectionChanged(selStart, selEnd)

            val text = text
            if (text != null && tempSelEnd > text.length) {
                tempSelEnd = text.length
            }
            setSelection(minOf(selStart, tempSelEnd), tempSelEnd)

        }

        lastSelectionStart = selStart
        selectTextChangeListener?.onSelectTextChanged(selStart, tempSelEnd)
    }

    /**
     * Listeners are called before super carries out the cut, copy or paste.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.cut -> copyPasteListener?.onCut()
            android.R.id.copy -> copyPasteListener?.onCopy()
            android.R.id.paste -> copyPasteListener?.onPaste()
        }

        return super.onTextContextMenuItem(id)
    }

    /**
     * Kotlin runs this after the property initializers declared above it, so the mask state and
     * regexPattern already exist when applyAttributes calls applyMask.
     */
    init {
        applyAttributes(context, attrs)
    }

    protected fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout preview nothing is read and no mask is set.
        if (isInEditMode) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText)
        applyMask(false, typedArray.getString(R.styleable.MaskedEditText_inputMask), true)
        regexMask = typedArray.getString(R.styleable.MaskedEditText_regexMask)
        typedArray.recycle()
    }

    /**
     * faktura selects createFromBrackets instead of createFromSymbols, and updateValue is fixed to
     * true, so a null mask also clears the text.
     */
    fun applyMask(faktura: Boolean, inputMask: String?, setMaskedHint: Boolean) {
        updateMask(faktura, inputMask, setMaskedHint, true, false)
    }

    /**
     * Input type and length filters are applied for any non-zero mask, including an any-mask that
     * is then dropped, so they stay in effect after masking is turned off. Otherwise the current
     * text is reformatted, with any formatting exception leaving it as it was, and the hint
     * becomes the read-only prefix or null. A null mask clears the hint, and also the text when
     * updateValue is set.
     */
    open fun updateMask(faktura: Boolean, inputMask: String?, setMaskedHint: Boolean, updateValue: Boolean, ignoreInputType: Boolean) {
        mask = if (faktura) {
            CustomTextMask.createFromBrackets(inputMask)
        } else {
            CustomTextMask.createFromSymbols(inputMask)
        }

        val mask = this.mask

        if (mask != null) {
            if (!mask.isZeroMask()) {
                if (!ignoreInputType) inputType = mask.getInputType()
                filters = mask.createLengthFilters()
            }

            if (mask.isAnyMask()) {
                // Will not mask at all
                this.mask = null
            } else {
                try {
                    setText(mask.formatText(text?.toString().orEmpty()))
                } catch (exception: Exception) {
                    // the current text is kept if it cannot be formatted
                }

                val maskHint = if (setMaskedHint) mask.getReadonlyPrefix() else null
                hint = maskHint
            }
        } else {
            this.mask = null
            if (updateValue) {
                setText(null)
            }
            hint = null
        }

        // Reapplies the typeface with normal style; the fallback only matters in edit mode, where
        // getTypeface returns null.
        setTypeface(typeface ?: FontUtils.defaultTypeface, Typeface.NORMAL)
    }

    /**
     * This only enables the extra date check in isValid and does not change formatting.
     */
    fun setDateField(dateField: Boolean) {
        this.dateField = dateField
    }
}
