/*
 * Wraps a masked text field, a send button and a password eye toggle into one input bar. Each text
 * change reports typing through TypingListener: the first non-empty change reports a start, and a
 * stop is reported 1500 ms after the last change. A send-button click passes the most recent text
 * to InputListener, and the field is cleared only if the listener accepts it. Choosing a
 * transformation method decides whether the eye toggle is shown, which right padding the field
 * gets, and what the toggle switches between.
 */
package ru.ralveno.ui.auth.chat.widgets.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.ViewMessageInputBinding
import ru.ralveno.ui.auth.chat.utils.CustomPasswordTransformationMethod
import ru.ralveno.ui.widgets.common.MaskedEditText
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

class MessageInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, TextWatcher, View.OnFocusChangeListener {


    companion object {

        /**
         * Delay in milliseconds after the last non-empty text change before a typing stop is
         * reported.
         */
        private const val TYPING_TIME_MS = 1500
    }


    interface InputListener {
        /**
         * Returns true when the text is accepted, which makes the view clear the field.
         */
        fun onInputSubmit(input: CharSequence?): Boolean
    }

    interface TypingListener {
        fun onTypingStarted()

        fun onTypingStopped()
    }

    /**
     * Last focus state seen by onFocusChange, so that only a change from focused to unfocused is
     * acted on.
     */
    private var hasFocus: Boolean = false

    /**
     * Latest text from onTextChanged, which is what a send-button click submits.
     */
    private var lastText: CharSequence? = null

    private var inputListener: InputListener? = null
    private var typingListener: TypingListener? = null

    private val binding: ViewMessageInputBinding =
        ViewMessageInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * One shared instance, so that removeCallbacks can cancel a stop that was scheduled earlier.
     */
    private val hideTypingRunnable: Runnable = Runnable { this.stopTypingIndicator() }
    /**
     * Method chosen through setInputTransformationMethod. The eye toggle restores it after
     * clearing the field's own method.
     */
    private var transformationMethod: TransformationMethod? = null
    /**
     * Watchers added through addWatcher. They are tracked so that clearWatchers can detach exactly
     * these from the field.
     */
    private val watchers = HashSet<TextWatcher>()

    private var typingDelayMs: Int = 0
    /**
     * True between a reported typing start and the matching stop. It keeps both callbacks from
     * repeating.
     */
    private var typingActive: Boolean = false

    val messageInput: MaskedEditText
        get() {
            return binding.messageInput
        }

    init {
        binding.rightButton.setOnClickListener(this)

        with(binding.messageInput) {
            // The listener is attached before setText, so this setText also reaches onTextChanged.
            // Because the text is empty, no typing start is reported.
            addTextChangedListener(this@MessageInputView)
            setText("")
            onFocusChangeListener = this@MessageInputView
        }

        typingDelayMs = TYPING_TIME_MS

        with(binding.rightButton) {
            // The button starts disabled until a caller calls setSendButtonEnabled(true).
            isEnabled = false
            setImageDrawable(inputButtonIcon)
            ViewCompat.setBackground(this, inputButtonBackground)
        }

    }

    override fun onClick(view: View) {
        if (view.id == R.id.z) {
            if (trySubmitInput()) {
                binding.messageInput.setText("")
            }

            // Any delayed stop is replaced by one posted right away, so a typing stop is reported
            // on the next loop pass after sending.
            removeCallbacks(hideTypingRunnable)
            post(hideTypingRunnable)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Reports a stop only on the change from focused to unfocused. Any pending delayed stop is
        // cancelled and typingActive is reset, so later edits report a new start.
        if (this.hasFocus && !hasFocus) {
            removeCallbacks(hideTypingRunnable)
            stopTypingIndicator()
        }

        this.hasFocus = hasFocus
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        lastText = s

        // show typing indicator
        if (s.isNotEmpty()) {
            if (!typingActive) {
                typingActive = true
                typingListener?.onTypingStarted()
            }

            removeCallbacks(hideTypingRunnable)
            postDelayed(hideTypingRunnable, typingDelayMs.toLong())
        }
    }

    override fun afterTextChanged(editable: Editable) = Unit

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

    private fun toggleEyeVisibility() {
        // A non-null method means the text is currently masked, so it is removed to show plain
        // text. Otherwise the stored method is put back.
        if (binding.messageInput.transformationMethod != null) {
            binding.eyeToggleView.setImageResource(R.drawable.b)
            binding.messageInput.transformationMethod = null
        } else {
            binding.eyeToggleView.setImageResource(R.drawable.a)
            binding.messageInput.transformationMethod = transformationMethod
        }
    }

    private fun createTintedDrawable(
        colorNormal: Int,
        colorActivated: Int,
        colorPressed: Int,
        @DrawableRes drawableRes: Int
    ): Drawable? {
        // The result is null when the resource cannot be loaded.
        return ContextCompat.getDrawable(context, drawableRes)?.let { drawable ->
            val drawableWrap = DrawableCompat.wrap(drawable).mutate()
            // The first matching state set wins. Enabled and not pressed gets colorNormal, enabled
            // and pressed gets colorActivated, and disabled gets colorPressed.
            DrawableCompat.setTintList(
                drawableWrap,
                ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_enabled,
                            -android.R.attr.state_pressed
                        ),
                        intArrayOf(
                            android.R.attr.state_enabled,
                            android.R.attr.state_pressed
                        ),
                        intArrayOf(-android.R.attr.state_enabled)
                    ),
                    intArrayOf(colorNormal, colorActivated, colorPressed)
                )
            )
            drawableWrap
        }
    }

    /**
     * Returns false when no listener is set or the listener rejects the text, so the field keeps
     * its content.
     */
    private fun trySubmitInput(): Boolean = inputListener?.onInputSubmit(lastText) == true

    /**
     * This getter builds a new tinted drawable on every access.
     */
    private val inputButtonBackground: Drawable?
        get() = createTintedDrawable(
            ContextCompat.getColor(context, R.color.b),
            Color.parseColor("#68ABF0"),
            Color.parseColor("#a5cffa"),
            R.drawable.g
        );

    private val inputButtonIcon: Drawable?
        get() {
            return createTintedDrawable(
                Color.WHITE,
                Color.WHITE,
                Color.WHITE,
                R.drawable.k
            )
        }

    /**
     * Any watchers added earlier through this method are detached first, so at most one added
     * watcher stays attached to the field.
     */
    fun addWatcher(watcher: TextWatcher) {
        clearWatchers()
        this.watchers.add(watcher)
        this.binding.messageInput.addTextChangedListener(watcher)
    }

    fun clearInputFocus() {
        binding.messageInput.clearFocus()
    }

    private fun clearWatchers() {
        watchers.forEach {
            binding.messageInput.removeTextChangedListener(it)
        }
        watchers.clear()
    }

    private fun resetEyeToggle() {
        binding.eyeToggleView.gone()
        binding.eyeToggleView.setOnClickListener(null)
        // Narrow right padding for when the toggle is hidden. showEyeToggle uses 40 dp on that
        // side.
        binding.messageInput.setPadding(10.dpToPx(), 10.dpToPx(), 5.dpToPx(), 10.dpToPx())
        // Applies a non-password method (or null) directly.
        binding.messageInput.transformationMethod = transformationMethod
    }

    fun removeWatcher(watcher: TextWatcher) {
        this.watchers.remove(watcher)
        this.binding.messageInput.removeTextChangedListener(watcher)
    }

    fun requestInputFocus() {
        binding.messageInput.requestFocus()
    }

    fun setInputEditTextVisible(visible: Boolean) {
        binding.messageInput.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    private fun setTransformMethod(method: TransformationMethod?) {
        transformationMethod = method
        // Only CustomPasswordTransformationMethod gets the eye toggle. Every other method, null
        // included, hides it.
        when (method) {
            is CustomPasswordTransformationMethod -> {
                showEyeToggle()
            }

            else -> {
                resetEyeToggle()
            }
        }
    }

    fun setInputTransformationMethod(method: TransformationMethod?) {
        setTransformMethod(method)
    }

    fun setInputType(typeInput: Int) {
        binding.messageInput.inputType = typeInput
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        binding.rightButton.isEnabled = enabled
    }

    fun setSendButtonVisible(visible: Boolean) {
        binding.rightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTypingListener(typingListener: TypingListener) {
        this.typingListener = typingListener
    }

    private fun showEyeToggle() {
        binding.eyeToggleView.visible()
        binding.messageInput.setPadding(10.dpToPx(), 10.dpToPx(), 40.dpToPx(), 10.dpToPx())
        // The field starts masked, with icon a. toggleEyeVisibility then switches to icon b and
        // plain text.
        binding.messageInput.transformationMethod = transformationMethod
        binding.eyeToggleView.setImageResource(R.drawable.a)
        binding.eyeToggleView.setOnClickListener {
            toggleEyeVisibility()
        }
    }

    private fun stopTypingIndicator() {
        // The guard ensures the stop is reported only after a start, even when both the immediate
        // stop after a click and a delayed stop run.
        if (typingActive) {
            typingActive = false
            typingListener?.onTypingStopped()
        }
    }
}
