/*
 * Money amount input built on TextInputView. It limits typing to digits with a dot or comma,
 * checks each edit against a two-decimal pattern, runs a formatting watcher and shows a currency
 * suffix. Below the field it adds a commission view and, on request, a row of preset-amount
 * bubbles, stacking them with ConstraintSet changes to the helpers container. Choosing a bubble or
 * calling setSum writes the whole-number part into the field. Suffix and placeholder visibility
 * are recomputed on focus changes and on each updateState.
 */
package ru.ralveno.ui.widgets.textinput

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.CommissionView
import ru.ralveno.ui.widgets.controls.MoneyBubbleList
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilterDecorator
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilters
import ru.ralveno.utils.extensions.toPx

class TextInputViewMoney @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputView(context, attrs, defStyleAttr) {

    /**
     * Called only after the bubble's value has been written into the field, so the listener
     * already sees the new text.
     */
    var externalClickLister: ((bubbleModel: BubbleModel) -> Unit)? = null
    /**
     * Matches empty text, or digits and spaces with an optional dot or comma and at most two
     * decimals: "1 500,25" passes, "12.345" does not.
     */
    private val sumPattern = Regex("^([ 0-9]+[.,]?\\d{0,2})?$")
    /**
     * Built once at construction from editTextContainer and the sum pattern; onEditTextAttached
     * makes it the field's only input filter.
     */
    private val errorAnimation = InputFilterDecorator.ErrorAnimation(WeakReference(editTextContainer), InputFilters.ResultRegExFilter(sumPattern))
    private val formatter by lazy { createFormatter() }

    val commission: CommissionView by lazy {
        createCommissionView(context)
    }

    private val bubbleClickHandler: (bubble: BubbleModel) -> Unit = { onBubbleSelected(it) }
    private val bubbles by lazy {
        MoneyBubbleList(context).apply {
            id = View.generateViewId()
            onBubbleClicked = bubbleClickHandler
            clipChildren = false
            clipToPadding = false
        }
    }

    private val secondaryTextView: TextView = TextView(context).apply {
        id = View.generateViewId()
        alpha = 0.6F
        TextViewCompat.setTextAppearance(this, R.style.MoneyPlaceholderTextAppearance)
    }

    /**
     * Only the suffix follows this value; the commission view gets the sign once, in
     * onEditTextAttached.
     */
    var currencySign: String = ""
        set(value) {
            if (field == value) return
            field = value
            // A leading space separates the amount from the sign, so "₽" gives the suffix " ₽".
            setSuffix(" $value")
        }

    /**
     * Kept as a field so one Observer instance is the one registered with addFocusObserver.
     */
    private val focusListener = Observer<FocusState> { focusState -> onFocusChanged(focusState) }

    // Places the bubbles below the helper texts and moves the commission view below the bubbles.
    private fun showBubbles(bubbles: View) {
        // Once the bubbles are in the container, further calls from setupBubbles and
        // setBubbleItems do nothing.
        if (helpersContainer.indexOfChild(bubbles) != -1) return

        // The commission must already be a child, because its top constraint is rewritten below.
        if (helpersContainer.indexOfChild(commission) == -1) showCommission(commission)
        val constraints = ConstraintSet()

        helpersContainer.addView(bubbles, 0, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        val barrier = Barrier(context).apply {
            id = View.generateViewId()
            type = Barrier.BOTTOM
            referencedIds = intArrayOf(R.id.secondHelperText, R.id.firstHelperText)
        }
        // Both views are added before clone, since ConstraintSet.clone copies only the container's
        // current children.
        helpersContainer.addView(barrier)

        constraints.clone(helpersContainer)
        val margin = context.resources.getDimensionPixelSize(R.dimen.helpers_margin)

        constraints.connect(R.id.firstHelperText, ConstraintSet.TOP, helpersContainer.id, ConstraintSet.TOP, margin)
        constraints.connect(bubbles.id, ConstraintSet.END, helpersContainer.id, ConstraintSet.END, 0)
        constraints.connect(bubbles.id, ConstraintSet.START, helpersContainer.id, ConstraintSet.START, 0)

        constraints.connect(R.id.secondHelperText, ConstraintSet.TOP, R.id.firstHelperText, ConstraintSet.BOTTOM, margin)
        constraints.connect(bubbles.id, ConstraintSet.END, helpersContainer.id, ConstraintSet.END, 0)
        constraints.connect(bubbles.id, ConstraintSet.START, helpersContainer.id, ConstraintSet.START, 0)

        // The barrier follows whichever helper text ends lower, so the bubbles sit 14 (through
        // toPx) below both.
        constraints.connect(bubbles.id, ConstraintSet.TOP, barrier.id, ConstraintSet.BOTTOM, 14.toPx())
        constraints.connect(bubbles.id, ConstraintSet.END, helpersContainer.id, ConstraintSet.END, 0)
        constraints.connect(bubbles.id, ConstraintSet.START, helpersContainer.id, ConstraintSet.START, 0)


        // Drops the commission's old top anchor to the container before pinning it under the
        // bubbles.
        constraints.clear(commission.id, ConstraintSet.TOP)

        constraints.connect(commission.id, ConstraintSet.TOP, bubbles.id, ConstraintSet.BOTTOM, 8.toPx())

        constraints.applyTo(helpersContainer)
        bubbles.visibility = View.VISIBLE
    }

    private fun showCommission(commission: View) {
        // The attach-time call and the call from showBubbles both pass through here, so the view
        // is added only once.
        if (helpersContainer.indexOfChild(commission) != -1) return

        val constraints = ConstraintSet()
        // Index 0 sets only child order; the vertical position comes from the constraints applied
        // below.
        helpersContainer.addView(commission, 0, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        constraints.clone(helpersContainer)

        constraints.connect(commission.id, ConstraintSet.TOP, helpersContainer.id, ConstraintSet.TOP, 0)
        constraints.connect(commission.id, ConstraintSet.END, helpersContainer.id, ConstraintSet.END, 0)
        constraints.connect(commission.id, ConstraintSet.START, helpersContainer.id, ConstraintSet.START, 0)


        // The helper text is moved to hang from the commission's bottom, so the commission takes
        // the top slot.
        constraints.clear(helperTextView.id, ConstraintSet.TOP)

        constraints.connect(helperTextView.id, ConstraintSet.TOP, commission.id, ConstraintSet.BOTTOM, 0)

        constraints.applyTo(helpersContainer)
        commission.visibility = View.VISIBLE
    }

    private fun updateSuffixVisibility(hasFocus: Boolean?) {
        // A null focus counts as unfocused; the sign shows while focused or while any text is
        // present, and hides only for an empty unfocused field.
        suffixTextView.visibility = if (hasFocus == true || !editText.text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updatePlaceholderVisibility() {

        // This only hides the placeholder for a focused, empty field; in every other case it keeps
        // whatever visibility super.updateState left.
        if (editText.hasFocus() && editText.text.isNullOrEmpty()) {
            placeholderText.visibility = View.INVISIBLE
        }
    }

    private fun createCommissionView(context: Context): CommissionView {
        return CommissionView(context).apply {
            id = View.generateViewId()
        }
    }

    private fun onFocusChanged(focusState: FocusState) {
        updateSuffixVisibility(focusState.hasFocus)
    }

    private fun createFormatter() = SumFormatTextWatcher(WeakReference(editText))

    /**
     * Only value is read in this class; the whole model is passed on to externalClickLister.
     */
    data class BubbleModel(val value: Double, val stringValue: String, val currency: String, val editTextValue: Double)

    override fun onEditTextAttached(editText: EditText) {
        // Numeric keyboard with decimals; the key listener set next limits typed characters to
        // digits, dot and comma.
        this.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        this.editText.keyListener = DigitsKeyListener.getInstance("0123456789.,")
        this.editText.isSingleLine = true
        suffixTextView.alpha = 0.6F

        setTextGravity(Gravity.START)
        setStartIcon(null)
        // Keeps a hint that is already set, for example from XML, and only fills in the default.
        if (getHint() == null) {
            setHint(context.getString(R.string.money_input_hint))
        }
        // Replaces any filters already on the EditText.
        this.editText.filters = arrayOf<InputFilter>(errorAnimation)
        this.editText.minWidth = 16.toPx()

        addTextWatcher(formatter)
        setPasswordToggleEnabled(false)
        addFocusObserver(focusListener)
        // Goes through the setter, which also sets the suffix.
        currencySign = "₽"
        TextViewCompat.setTextAppearance(placeholderText, R.style.MoneyPlaceholderTextAppearance)
        // The commission is placed at attach time with no amount; bubbles are added only when
        // requested later.
        showCommission(commission)
        commission.setCommissionIncluded(false)
        commission.currencySign = currencySign
        commission.setCommission(null)
    }

    private fun setBubbleContainerPaddings(attr: TypedArray) {
        // Each default is the current padding, so a missing attribute leaves that side unchanged;
        // getDimension returns pixels as floats, and toInt truncates them.
        val left = attr.getDimension(R.styleable.TextInputViewMoney_bubblesPaddingLeft, bubbles.paddingLeft.toFloat())
        val right = attr.getDimension(R.styleable.TextInputViewMoney_bubblesPaddingRight, bubbles.paddingRight.toFloat())
        val top = attr.getDimension(R.styleable.TextInputViewMoney_bubblesPaddingTop, bubbles.paddingTop.toFloat())
        val bottom = attr.getDimension(R.styleable.TextInputViewMoney_bubblesPaddingBottom, bubbles.paddingBottom.toFloat())
        bubbles.setPadding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    private fun setAttrs(attrs: TypedArray) {
        setBubbleContainerPaddings(attrs)
    }

    init {
        if (attrs != null) {
            // defStyleAttr and defStyleRes are passed as 0, so the constructor's defStyleAttr is
            // not used here; recycle runs in finally even if reading throws.
            context.theme.obtainStyledAttributes(attrs, R.styleable.TextInputViewMoney, 0, 0).apply {
                try {
                    setAttrs(this)
                } finally {
                    recycle()
                }
            }
        }
    }

    companion object {}

    override fun updateState() {
        super.updateState()
        // Runs after super.updateState, so these are the last visibility changes made in this
        // call.
        updateSuffixVisibility(editText.hasFocus())
        updatePlaceholderVisibility()
    }

    fun setupBubbles() = showBubbles(bubbles)

    /**
     * showBubbles does nothing after the first call, so the item list can be replaced repeatedly.
     */
    fun setBubbleItems(items: List<TextInputViewMoney.BubbleModel>) {
        showBubbles(bubbles)
        bubbles.setItems(items)
    }

    private fun onBubbleSelected(model: TextInputViewMoney.BubbleModel) {
        // toInt drops the fraction, so a value of 1500.75 becomes "1500".
        editText.setText(model.value.toInt().toString())
        externalClickLister?.invoke(model)
    }

    fun setSum(amount: Double) {
        // toLong truncates toward zero, so 99.99 is shown as "99"; the EditText's input filter
        // also applies to text set this way.
        editText.setText(amount.toLong().toString())
    }
}
