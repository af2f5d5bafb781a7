/*
 * Wraps a masked edit field in a form row that can also show a read-only label, a subtitle and an
 * error or status line, and implements IRecognizableField on top of it. Configuration setters pass
 * hints, masks, input types and input filters through to the edit field, while setValid and
 * setInvalid recolour the title, label and field together. The recognition setters write the
 * message first and then recolour, since the visibility of the message line depends on its text;
 * they finish by storing the recognized flag and notifying a listener if one is set.
 */
package ru.ralveno.ui.payments.metadata.fields.textbox

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewMetadataTextboxFieldBinding
import ru.ralveno.ui.auth.chat.utils.CommonUtils
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.payments.metadata.IRecognizableField

class TextboxMetadataFieldView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    IRecognizableField {

    private val binding = ViewMetadataTextboxFieldBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Captured in setup before any change, so setDigitOnly(false) can restore the edit field's own
     * key listener.
     */
    private var defaultKeyListener: KeyListener? = null

    private var recognized : Boolean = false

    private var recognitionListener : IRecognizableField.RecognitionStatusListener? = null

    init {
        setup(context, attrs, 0, 0)
    }

    /**
     * Filters only accumulate: each setMaxLength or setPasswordInput call appends one and
     * reapplies the whole list, so setMaxLength(10) then setMaxLength(5) keeps both length filters
     * and the shorter limit wins.
     */
    private var filters: MutableList<InputFilter> = mutableListOf()

    /**
     * Builds a new array from the current list on each read.
     */
    private val filterArray: Array<InputFilter>
        get() = filters.toTypedArray()

    /**
     * Null or empty masks are ignored, so no call is made on the edit field.
     */
    private fun applyMask(rightToLeft: Boolean, mask: String?) {
        if (mask != null && mask.isNotEmpty()) {
            binding.editField.applyMask(mask, false)
        }
    }

    fun setup(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        filters = mutableListOf()
        orientation = VERTICAL
        binding.editField.setAutoValidationThenFocusLost(false)
        defaultKeyListener = binding.editField.editText.keyListener

        val padding = context.resources.getDimensionPixelOffset(R.dimen.group_layout_paddings)
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun removeAfterTextChangeListener(listener: AfterTextChangeWatcher) {
        binding.editField.removeTextWatcher(listener)
    }

    fun addAfterTextChangeListener(listener: AfterTextChangeWatcher) {
        binding.editField.addTextWatcher(listener)
    }

    override fun getText(): String? {
        return binding.editField.maskedText
    }

    fun getTitle(): CharSequence? {
        return binding.editField.title
    }

    /**
     * The line is shown only when asked for and when it has text: after setRecognitionValid("") it
     * stays hidden.
     */
    fun updateErrorVisibility(needToShow: Boolean) {
        if (!needToShow || binding.titleText.text.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
        }
    }

    fun setDescription(string: String?) {
        binding.subtitleText.text = string ?: ""
    }

    /**
     * Digit mode uses the phone input type but accepts only 0 to 9; turning it off restores text
     * input and the listener captured in setup.
     */
    fun setDigitOnly(requireDigits: Boolean) {
        if (requireDigits) {
            binding.editField.setInputType(InputType.TYPE_CLASS_PHONE)
            binding.editField.editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else {
            binding.editField.setInputType(InputType.TYPE_CLASS_TEXT)
            binding.editField.editText.keyListener = defaultKeyListener
        }
    }

    fun setError(text: CharSequence?) {
        binding.titleText.text = text ?: ""
    }

    fun setHint(text: String?) {
        binding.editField.setHint(text)
    }

    fun setMask(mask: String?) {
        applyMask(false, mask)
    }

    fun setMaxLength(length: Int) {
        filters.add(InputFilter.LengthFilter(length))
        binding.editField.setFilters(filterArray)
    }

    /**
     * Passing false changes nothing, so it does not undo an earlier true.
     */
    fun setPasswordInput(password: Boolean) {
        if (password) {
            binding.editField.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            filters.add(CommonUtils.passwordInputFilter())
            binding.editField.setFilters(filterArray)
        }
    }

    fun setReadOnly(readOnly: Boolean) {
        if (readOnly) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.editField.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.editField.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the same text to the edit field and to labelText.
     */
    override fun setText(text : String?) {
        binding.editField.setText(text)
        binding.labelText.text = text
    }

    fun setTextMaxLength(length: Int) {
        binding.editField.setTextMaxLength(length)
    }

    fun setTextboxOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.editField.onFocusChangeListener = listener
    }

    fun setTitle(title: String?) {
        binding.editField.setTitle(title)
        binding.valueText.text = title
    }

    fun setTitleTextColor(color: Int) {
        binding.editField.setTitleTextColor(color)
        binding.valueText.setTextColor(color)
    }

    override fun setError(@StringRes stringRes: Int) {
        setError(context.getString(stringRes))
    }

    private fun setInvalid(@ColorRes colorRes: Int) {
        binding.editField.setFieldBg(false)

        updateErrorVisibility(true)
        setTitleTextColor(ContextCompat.getColor(context, colorRes))
        binding.titleText.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.labelText.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.editField.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Title and label turn gray and the entered text black; sublabel decides whether the message
     * line may show.
     */
    private fun setValid(sublabel: Boolean) {
        binding.editField.setFieldBg(true)

        updateErrorVisibility(sublabel)

        val color = Color.parseColor("#808080")

        setTitleTextColor(color)
        binding.labelText.setTextColor(color)
        binding.editField.setTextColor(Color.BLACK)
    }

    override fun isRecognized(): Boolean {
        return recognized
    }

    override fun markNeutral() {
        setValid(false)
    }

    override fun markInvalid() {
        setInvalid(R.color.pt_error_field)
    }

    /**
     * A read-only field counts as filled whatever its text, since contentLayout is then visible.
     */
    override fun isFilled() : Boolean {
        return binding.contentLayout.visibility == View.VISIBLE || binding.editField.text.isNotEmpty()
    }

    /**
     * setError must come first so setInvalid shows the line only when the new message is
     * non-empty.
     */
    override fun setRecognitionInvalid(errorString: String) {
        setError(errorString)
        setInvalid(R.color.pt_error_field)
        setSuccessRecognitionStatus(false)
    }

    /**
     * The message is set before setValid so the visibility check sees the new text; titleText then
     * gets its own colour, which setValid leaves alone.
     */
    override fun setRecognitionValid(str: String) {
        setError(str)
        setValid(true)
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.pt_transparent_border_field))
        setSuccessRecognitionStatus(true)
    }

    override fun setSuccessRecognitionStatus(mode: Boolean) {
        recognized = mode
        // With no listener registered, the status is only stored.
        recognitionListener?.onStatusChanged(mode)
    }

}
