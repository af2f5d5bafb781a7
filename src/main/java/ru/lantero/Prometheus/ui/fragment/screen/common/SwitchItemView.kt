/*
 * A checkable row that inflates a label, a SwitchCompat and a bottom divider into itself and keeps
 * its own checked flag in step with the inner switch. Styled attributes are read first, then the
 * layout (light or dark, chosen by mDark) is inflated and the read values are pushed into the
 * bound child views. setChecked updates the flag, the switch and the drawable state, then notifies
 * the listener; setCheckedSilent does the same without notifying. A click anywhere on the row goes
 * through performClick, which toggles the state.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SoundEffectConstants
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ru.lantero.Prometheus.R
import ru.ralveno.utils.text.FontUtils

class SwitchItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Checkable {
    protected var mDark: Boolean = false
    var bottomDivider: View? = null

    private var checked: Boolean = false

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchItemView?, isChecked: Boolean)
    }

    var labelName: TextView? = null
    var switchView: SwitchCompat? = null

    /**
     * True only while checkedChangeListener is running inside setChecked.
     */
    private var dispatchingChange = false
    private var checkedChangeListener: OnCheckedChangeListener? = null
    private var sector = false

    private var text: CharSequence? = null
    private var bottomDividerVisible = true

    init {
        init(context, attrs)
    }

    protected fun init(context: Context, attrsset: AttributeSet?) {
        attrsset?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.SwitchItemView, 0, 0)
            try {
                // Indices are positions inside R.styleable.SwitchItemView: 0 is checked, 1 text, 2
                // divider visibility, 3 sector; a missing attribute keeps the current field value.
                text = a.getString(1)
                checked = a.getBoolean(0, false)
                bottomDividerVisible = a.getBoolean(2, bottomDividerVisible)
                sector = a.getBoolean(3, sector)
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle()
            }
        }

        val view = LayoutInflater.from(context).inflate(if (!mDark) R.layout.switchitem else R.layout.switchitem_black,
                this, true)

        bindViews(view)
        // Taps on the switch go through setChecked; when setChecked itself sets
        // switchView.isChecked, this callback re-enters with the value already stored and stops at
        // the equality check, so the listener fires once.
        switchView?.setOnCheckedChangeListener { _, isChecked -> setChecked(isChecked) }

        isClickable = true

        setText(text)
        setBottomDividerVisibled(bottomDividerVisible)
        setSector(sector)
        // Silent so the state read from XML never reaches a listener.
        setCheckedSilent(checked)
    }

    private fun bindViews(view: View) {
        labelName = view.findViewById(R.id.lbl_name)
        switchView = view.findViewById(R.id.switch_view)
        bottomDivider = view.findViewById(R.id.line_bottom)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the checked state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    /**
     * Toggling before super means any click listener already sees the new state.
     */
    override fun performClick(): Boolean {
        toggle()
        playSoundEffect(SoundEffectConstants.CLICK)
        return super.performClick()
    }

    fun setBottomDividerVisibled(visibled: Boolean) {
        bottomDivider?.visibility = if (visibled) View.VISIBLE else View.GONE
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            switchView?.isChecked = checked
            refreshDrawableState()

            // Guards against re-entrant listener calls
            if (!dispatchingChange) {
                dispatchingChange = true
                checkedChangeListener?.onCheckedChanged(this, this.checked)
                dispatchingChange = false
            }
        }
    }

    /**
     * Stores the flag before touching the switch, so the switch callback finds an equal value and
     * no listener is called.
     */
    fun setCheckedSilent(checked: Boolean) {
        this.checked = checked
        switchView?.isChecked = checked
        refreshDrawableState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        switchView?.isEnabled = enabled
    }

    fun setMaxLabelLines(maxlines: Int) {
        labelName?.maxLines = maxlines
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    fun setSector(sector: Boolean) {
        this.sector = sector
        labelName?.typeface = if (sector) FontUtils.accentTypeface else FontUtils.regularTypeface
    }

    fun setSwitchVisibility(visibility: Int) {
        switchView?.visibility = visibility
    }

    /**
     * Maps 0..1 onto the drawable's 0..255 range, e.g. 0.5 becomes 127.
     */
    fun setTackAlpha(alpha: Float) {
        switchView?.trackDrawable?.alpha = (alpha * 255).toInt()
    }

    fun setText(resid: Int) {
        labelName?.setText(resid)
    }

    fun setTextColor(textBlackColor: Int) {
        labelName?.setTextColor(textBlackColor)
    }

    override fun toggle() {
        // Goes through setChecked, so unlike setCheckedSilent this notifies the listener.
        isChecked = !checked
    }

    fun setText(text: CharSequence?) {
        labelName?.text = text
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

}
