/*
 * Base for a metadata row that shows its value in a text view and switches between an interactive
 * editor and read-only text. Disabling the row saves the current validity flag, marks the value
 * valid and writes the current value as plain text. Enabling it restores the saved flag.
 * Subclasses supply the value text and decide how their interactive control is shown or hidden.
 */
package ru.lantero.Prometheus.ui.widget.account.operations

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ru.lantero.Prometheus.R

abstract class BasePrimitiveMetadataEditView(context: Context, attrs: AttributeSet?) :
    MetadataItemView(context, attrs) {
    private var valueView: TextView? = null

    /**
     * Keeps the validity flag while the row is disabled, so that `setEnabled(true)` can restore
     * it.
     */
    protected var mSavedValueValidState = true

    init {
        // If `R.id.text` is not found, `valueView` stays null and `setReadOnlyText` does nothing.
        findCaptionView()
    }

    private fun findCaptionView() {
        valueView = findViewById(R.id.text)
    }

    override fun initView() {
        super.initView()
        // Animates child layout changes, such as the control visibility toggles.
        layoutTransition = LayoutTransition()
    }

    override fun setEnabled(enabled: Boolean) {
        // The check must come before the super call, because that call changes `isEnabled`.
        val enabledChanged: Boolean = isEnabled != enabled
        super.setEnabled(enabled)
        if (enabledChanged) {
            if (!enabled) {
                mSavedValueValidState = isValueValid
                setValueIsValid(true)
                val value: CharSequence = getCurrentValueAsText() ?: ""
                setReadOnlyText(value)
            } else {
                setValueIsValid(mSavedValueValidState)
            }
        }

        // Runs on every call, even when the enabled state has not changed.
        setInteractiveControlVisibility(enabled)
    }

    protected fun setReadOnlyText(text: CharSequence?) {
        valueView?.text = text
    }

    protected abstract fun setInteractiveControlVisibility(visible: Boolean)

    protected abstract fun getCurrentValueAsText(): CharSequence?

    protected abstract fun getDefaultValueAsText(): CharSequence?
}
