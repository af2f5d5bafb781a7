/*
 * A RelativeLayout-based input row that inflates its own binding and sets up its inner input field
 * from a PaymentParameter passed to bind. bind records the parameter, the in-focus and read-only
 * flags, then picks the keyboard type, hint, description line, length filter and mask, and dims
 * the row when read-only. setValue and setError then fill in the text and the message line below
 * it. Edits leave through the textChanges observable, and the keyboard Next action through the
 * editor action subject. The companion's focus and clear handlers read the same parameter and
 * focused flag, so bind should run before the user interacts with the field.
 */
package ru.ralveno.ui.payments.current.widgets

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewMetadataEdittextBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.TextParameter
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.text.FontUtils

class MetaDataEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    val binding: ViewMetadataEdittextBinding =
        ViewMetadataEdittextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Captured in init from the freshly inflated field, so bind can restore the original filters
     * and key listener after it has replaced or nulled them.
     */
    private val defaultFilters: Array<InputFilter>

    private val defaultKeyListener: KeyListener

    private var parameter: PaymentParameter<*>? = null

    /**
     * Holds the inFocus argument of bind rather than the view's real focus; it drives text size,
     * editability, hint visibility and whether the mask is active.
     */
    private var focused = false
    private var editable = false
    private var readOnly = false

    private val editorActionSubject = PublishSubject.create<TextView>()

    /**
     * Without a bound parameter this falls back to the view's hashCode string, a key that only
     * identifies this instance.
     */
    val parameterKey: String
        get() = parameter?.name ?: hashCode().toString()

    val isReadOnly: Boolean
        get() = readOnly

    init {
        binding.leftIcon.setOnClickListener { onClearClicked(binding, this, it) }
        binding.inputField.typeface = FontUtils.textTypeface
        setChevronVisible(false)

        // Must run after inflation and before any bind call, because bind overwrites both values
        // on the field.
        defaultFilters = binding.inputField.filters
        defaultKeyListener = binding.inputField.keyListener

        binding.inputField.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(binding, this, view, hasFocus)
        }
    }

    fun getEditorActionSubject(): PublishSubject<TextView> {
        return editorActionSubject
    }

    /**
     * Does nothing when read-only or unbound; otherwise it focuses the layout and puts the caret
     * at the end of existing text, e.g. "1234" gives selection 4.
     */
    fun requestInputFocus() {
        if (!readOnly && parameter != null) {
            binding.inputLayout.requestFocus()
            if ((binding.inputField.text?.length ?: 0) > 0) {
                binding.inputField.setSelection(binding.inputField.text?.length ?: 0)
            }
        }
    }

    @JvmOverloads
    fun bind(
        parameter: PaymentParameter<*>,
        inFocus: Boolean,
        readOnly: Boolean,
        replaceCustomHint: Boolean = false,
        clearText: Boolean = true
    ) {
        this.parameter = parameter
        focused = inFocus
        this.readOnly = readOnly
        val temp = binding.inputField.text.toString()

        // Keyboard choice order: the parameter's explicit inputMethod, then a numeric keyboard for
        // one of three fixed account-number labels, then the primary input method's name; with
        // none of these the keyboard stays as it was.
        val main = parameter.primaryInputMethod
        if (parameter.inputMethod != null) applyInputMethod(
            parameter.inputMethod!!
        )
        else if (isAccountNumberLabel(parameter.displayName)) applyInputMethod(
            InputMethodValue.NUMBER
        )
        else main?.let { applyInputMethod(it.name!!) }

        // Passing replaceCustomHint as true keeps a hint set earlier through setHint.
        if (!replaceCustomHint) {
            binding.inputLayout.hint = parameter.displayName
        }
        with(binding.hintText) {
            text = parameter.description
            ViewUtil.setVisible(this, !parameter.description.isNullOrEmpty() && inFocus)
        }

        with(binding.leftIcon) {
            // Uses the text as it was before the optional clear below and the flag last set by
            // setEditable.
            ViewUtil.setVisible(this, !binding.inputField.text.isNullOrEmpty() && editable)
        }
        with(binding.inputField) {
            textSize = if (focused) 22f else 16f

            // Typing is possible only for a row that is in focus and not read-only; a null key
            // listener blocks input but still shows the text.
            isFocusableInTouchMode = !readOnly && focused
            isFocusable = !readOnly && focused
            keyListener =
                if (!readOnly && focused) {
                    defaultKeyListener
                } else {
                    null
                }

            regexMask = parameter.regexp
            setSelection(temp.length)
            if (clearText) text?.clear()
            // The mask is active only while in focus and when the primary input method is not the
            // address book.
            setPlainMask(parameter.mask, inFocus && !usesAddressBook(), false, usesAddressBook())
            // A parameter with a null type leaves the filters from the previous bind in place.
            parameter.type?.let {
                // Only an unmasked TextParameter with a limited type gets a LengthFilter appended
                // to the defaults, e.g. a max length of 20 adds LengthFilter(20). All other cases
                // reset to the defaults, which drops a limit from an earlier bind.
                filters =
                    if (parameter is TextParameter && !parameter.hasMask() && !it.isNotLimited()) {
                        defaultFilters.toMutableList().let { list ->
                            parameter.type?.let { stringType ->
                                list.add(InputFilter.LengthFilter(stringType.getMaxLength()))
                                list.toTypedArray()
                            }
                        }
                    } else defaultFilters
            }
        }
        binding.divider.alpha = if (readOnly) 0.4f else 1f
        binding.inputLayout.alpha = if (readOnly) 0.4f else 1f
        binding.divider.alpha = if (readOnly) 0.4f else 1f
        binding.rightIcon.alpha = if (readOnly) 0.4f else 1f
    }

    private fun usesAddressBook(): Boolean {
        return parameter?.primaryInputMethod?.name == InputMethodValue.ADDRESS_BOOK
    }


    fun setEditable(editable: Boolean) {
        this.editable = editable
        // A non-editable row becomes clickable itself, so taps go to its click listener.
        isClickable = !editable
    }

    fun setError(errorMessage: String?) {

        // A null or empty message restores the secondary colour and the parameter's description;
        // any other message turns red and replaces the description.
        val noError = errorMessage.isNullOrEmpty()

        val color = ContextCompat.getColor(context, if (noError) R.color.text_secondary else R.color.red)
        binding.hintText.setTextColor(color)

        binding.hintText.text = if (noError) parameter?.description else errorMessage

        // An error is always shown; without one, the line is hidden when there is no description
        // and otherwise follows the focused flag.
        val visible = when {
            noError && (parameter == null || parameter!!.description.isNullOrEmpty()) -> false
            !noError -> true
            else -> focused
        }

        ViewUtil.setVisible(binding.hintText, visible)
    }

    fun setHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        // The flag is read at call time, so this listener goes to the inner field only if the last
        // bind marked the row as not in focus.
        if (!focused) {
            binding.inputField.setOnClickListener(l)
        }
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    @JvmOverloads
    fun setValue(value: ValueWrapper<*>?, updateError: Boolean = true) {
        // The value must hold a String or null. The hint animates only when it is empty and the
        // row is focused.
        binding.inputLayout.isHintAnimationEnabled = (value?.value as String?).isNullOrEmpty() && focused
        binding.inputField.setText(value?.value as String? ?: "")

        // Passing updateError as false keeps whatever message is currently shown.
        if (updateError) {
            val error =
                if (value == null) null else value.error

            setError(error)
        }
        try {
            if ((binding.inputField.text?.length ?: 0) > 0) {
                binding.inputField.setSelection(binding.inputField.text?.length ?: 0)
            }
        } catch (e: Exception) {

        }
    }

    fun setChevronVisible(visible: Boolean) {
        ViewUtil.setVisible(binding.rightIcon, visible)
    }

    /**
     * Each read builds a new observable on the field. Emissions are dropped until a parameter is
     * bound and while read-only. As a side effect, the clear icon follows non-empty text when
     * editable, and the divider does so when not focused.
     */
    val textChanges: Observable<CharSequence>
        get() = RxTextView.textChanges(binding.inputField)
            .filter { parameter != null }
            .filter { !readOnly }
            .map { text ->
                if (text.isEmpty()) {
                    ""
                } else {
                    text
                }
            }
            .doOnNext { text ->
                if (editable) {
                    ViewUtil.setVisible(binding.leftIcon, text != null && text.isNotEmpty())
                }
                if (!focused) {
                    ViewUtil.setVisible(binding.divider, text != null && text.isNotEmpty())
                }
            }

    /**
     * Other input methods keep the field's current type. The multi-line flag with isSingleLine
     * false lets text wrap. Only IME_ACTION_NEXT is consumed and forwarded to the subject; other
     * actions return false so the default handling runs.
     */
    private fun applyInputMethod(inputMethod: InputMethodValue) {
        val type = when (inputMethod) {
            InputMethodValue.TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            InputMethodValue.ADDRESS_BOOK -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            InputMethodValue.KEYPAD -> InputType.TYPE_CLASS_PHONE
            InputMethodValue.NUMBER -> InputType.TYPE_CLASS_NUMBER
            else -> binding.inputField.inputType
        }
        binding.inputField.setRawInputType(type)
        binding.inputField.inputType = type or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.inputField.isSingleLine = false
        binding.inputField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                editorActionSubject.onNext(textView)
                true
            } else false
        }
    }

    /**
     * Exact string match, so punctuation and letter case must agree.
     */
    private fun isAccountNumberLabel(displayName: String): Boolean = when (displayName) {
        "Номер лицевого счёта" -> true
        "Укажите ЕЛС" -> true
        "Укажите ЛС:" -> true
        else -> false
    }

    companion object {
        private fun onFocusChanged(
            binding: ViewMetadataEdittextBinding,
            editText: MetaDataEditText,
            v: View,
            hasFocus: Boolean
        ) {
            // The mask is reapplied on every focus change. It is active only when the field gains
            // focus, the row was bound as in focus, and the address book is not the primary input
            // method.
            binding.inputField.setPlainMask(
                editText.parameter?.mask,
                hasFocus && editText.focused && !editText.usesAddressBook(),
                false,
                editText.usesAddressBook()
            )
        }

        private fun onClearClicked(
            binding: ViewMetadataEdittextBinding,
            editText: MetaDataEditText,
            view: View
        ) {
            // Empties the text, switches the mask off and returns focus to the input field.
            binding.inputField.text?.clear()
            binding.inputField.setPlainMask(editText.parameter?.mask, false, false, editText.usesAddressBook())
            binding.inputField.requestFocus()
        }
    }
}
