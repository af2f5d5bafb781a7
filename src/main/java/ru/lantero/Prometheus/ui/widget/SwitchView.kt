/*
 * A labelled switch row that inflates its own layout, finds a title label, an inner SwitchCompat
 * and a divider, and keeps its own checked flag as the source of truth. Changes flow both ways:
 * taps on the inner switch go through dispatchChecked into setChecked, and setChecked writes back
 * to the inner switch, refreshes the drawable state and notifies the OnCheckedChangeListener.
 * setCheckedSilent updates the same state without notifying. In initAttributes, every setter
 * relies on bindViews having run, so inflating and binding must come first.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SoundEffectConstants
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ru.lantero.Prometheus.R
import ru.ralveno.utils.text.FontUtils

class SwitchView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Checkable {

    companion object {
        /**
         * Merged into the drawable state while checked, so state_checked selectors on this view
         * react to the flag.
         */
        private val checkedState = intArrayOf(android.R.attr.state_checked)
    }

    /**
     * Set by bindViews; the non-null assertion there means a layout lacking the switch id fails
     * during construction.
     */
    private lateinit var switchView: SwitchCompat
    private var label: TextView? = null
    private var bottomDivider: View? = null

    private var checked: Boolean = false
    /**
     * Guards re-entry: a listener that calls setChecked inside its callback changes the state but
     * gets no nested notification.
     */
    private var isNotifying: Boolean = false
    private var listener: OnCheckedChangeListener? = null
    private var sector: Boolean = false
    private var text: CharSequence? = null
    private var bottomDividerVisible = true

    protected var mDark = false

    init {
        initAttributes(context, attrs)
    }

    protected fun initAttributes(context: Context, attrs: AttributeSet?) {

        // Without attrs the defaults stay: unchecked, divider shown, normal typeface, no text.
        // Values are read by raw styleable index: 0 checked, 1 text, 2 divider, 3 sector.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SwitchView, 0, 0)
            try {
                text = a.getString(1)
                checked = a.getBoolean(0, false)
                bottomDividerVisible = a.getBoolean(2, bottomDividerVisible)
                sector = a.getBoolean(3, sector)
            } finally {
                // Runs in finally so the TypedArray is recycled even if a read throws.
                a.recycle()
            }
        }

        LayoutInflater.from(context).inflate(if (!mDark) R.layout.view_switch else R.layout.view_switch_inverse, this, true)

        this.bindViews(this)
        this.switchView.setOnCheckedChangeListener { button, b -> dispatchChecked(this, button, b) }
        this.isClickable = true
        this.setText(text)
        this.setBottomDividerVisibled(bottomDividerVisible)
        this.setSector(sector)
        // Silent, so applying the XML value never notifies; no listener can be registered yet at
        // this point anyway.
        this.setCheckedSilent(checked)
    }

    private fun dispatchChecked(view: SwitchView, button: CompoundButton, b: Boolean) {
        view.setChecked(b)
    }

    private fun bindViews(bindSource: View) {
        this.label = bindSource.findViewById(R.id.title)
        this.switchView = bindSource.findViewById<SwitchCompat>(R.id.switch_button)!!
        //bottom divider
        this.bottomDivider = bindSource.findViewById(R.id.divider)
    }

    fun getCurrentTextColor(): Int {
        // Falls back to 0 when the layout has no title label.
        return label?.currentTextColor ?: 0
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * One extra slot is reserved for state_checked so mergeDrawableStates has room to append it.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (this.isChecked) {
            View.mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    /**
     * Toggles before calling super, so a click listener already sees the new checked value.
     */
    override fun performClick(): Boolean {
        toggle()
        playSoundEffect(SoundEffectConstants.CLICK)
        return super.performClick()
    }

    fun setBottomDividerVisibled(visibled: Boolean) {
        bottomDivider?.visibility = if (visibled) View.VISIBLE else View.GONE
    }

    /**
     * Assigning this.checked before the inner switch matters: setting switchView.isChecked fires
     * its listener, which calls back here with the same value and stops at the equality check, so
     * there is no loop and no second notification.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            this.switchView.isChecked = checked
            refreshDrawableState()
            //notify
            if (!isNotifying) {
                isNotifying = true
                listener?.onCheckedChanged(this, this.checked)
                isNotifying = false
            }
        }
    }

    /**
     * No change check and no listener call; the inner switch's echo through dispatchChecked is
     * absorbed because checked is already updated.
     */
    fun setCheckedSilent(checked: Boolean) {
        this.checked = checked
        this.switchView.isChecked = checked
        refreshDrawableState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        switchView.isEnabled = enabled
    }

    fun setMaxLabelLines(maxlines: Int) {
        label?.maxLines = maxlines
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /**
     * Also attached to the inner switch so taps landing on the switch itself reach l too.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        switchView.setOnClickListener(l)
    }

    fun setSector(sector: Boolean) {
        this.sector = sector
        val typeface = if (sector) FontUtils.accentTypeface else FontUtils.defaultTypeface
        label?.let {
            it.typeface = typeface
        }
    }

    fun setSwitchTextStyle(typeface: Int) {
        label?.setTypeface(null, typeface)
    }

    fun setSwitchVisibility(visibility: Int) {
        switchView.visibility = visibility
    }

    /**
     * Maps 0..1 to 0..255 with truncation, e.g. 0.5 gives 127; values outside 0..1 are not clamped
     * here, and nothing happens when there is no track drawable.
     */
    fun setTackAlpha(alpha: Float) {
        switchView.trackDrawable?.alpha = (alpha * 255).toInt()
    }

    fun setText(resId: Int) {
        label?.setText(resId)
    }

    fun setTextColor(textBlackColor: Int) {
        label?.setTextColor(textBlackColor)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Interface definition for a callback to be invoked when the checked state
     * of a switch view changed.
     */
    interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a switch view has changed.
         *
         * @param buttonView The switch view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        fun onCheckedChanged(buttonView: SwitchView?, isChecked: Boolean)
    }

    fun setText(text: CharSequence?) {
        label?.text = text
    }
}
