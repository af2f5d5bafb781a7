/*
 * A collapsible text block made of a header row with an icon and a second text container that is
 * shown or hidden. Styled attributes read in init set both texts, their appearance and alpha, the
 * icon and the starting state. Taps on the header or on the icon toggle the block. The expanded
 * state is read straight from the container's visibility, and a 0 to 180 degree animator turns the
 * icon along with it.
 */
package ru.ralveno.ui.widgets.expandabletextview

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ExpandableTextViewLayoutBinding

class ExpandableTextField(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.expandableTextFieldStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ExpandableTextViewLayoutBinding = ExpandableTextViewLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val rootContainer = binding.firstLayout
    private val headerContainer = binding.secondLayout
    private val expandableContainer = binding.fourthLayout
    private val expandIconContainer = binding.thirdLayout

    private val expandIcon = binding.imageView
    private val headerText = binding.firstText
    private val expandedText = binding.secondText

    /**
     * Created lazily, so no animator exists until collapse or expand first runs; starting
     * collapsed through the attributes does not run either of them.
     */
    private val iconAnimator: ValueAnimator by lazy {
        createIconAnimator()
    }

    init {
        val defStyleRes = R.style.ExpandableTextField
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableTextField,
            R.attr.expandableTextFieldStyle,
            defStyleRes
        ).apply {
            // The TypedArray is recycled in finally, so it is released even if reading an
            // attribute throws.
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
        setupClickListeners()
    }

    private fun createIconAnimator(): ValueAnimator {
        // start() turns the icon to 180 degrees on expand, and reverse() brings it back toward 0
        // on collapse.
        return ValueAnimator.ofFloat(0f, 180f).apply {
            addUpdateListener(::updateIconRotation)
        }
    }

    private fun updateIconRotation(animator: ValueAnimator) {
        (animator.animatedValue as? Float)?.let { rotation ->
            expandIcon.rotation = rotation
        }
    }

    private fun setupClickListeners() {
        expandIconContainer.setOnClickListener(::onExpandIconClick)
        headerContainer.setOnClickListener(::onHeaderClick)
    }

    private fun onExpandIconClick(view: View){
        setExpanded(!isExpanded())
    }

    private fun onHeaderClick(view: View){
        setExpanded(!isExpanded())
    }

    private fun setExpandedTextAttributes(attributes: TypedArray) {
        setExpandedText(attributes.getText(R.styleable.ExpandableTextField_expandedText))
        setExpandedTextStyle(
            attributes.getResourceId(R.styleable.ExpandableTextField_expandedTextStyle, R.style.ExpandableTextFieldText)
        )
        setExpandedTextAlfa(attributes.getFloat(R.styleable.ExpandableTextField_expandedTextAlpha, 0.6f))

        // Starting collapsed hides the container directly instead of calling collapse, so the icon
        // stays at its resting rotation with no animation.
        val isExpanded = attributes.getBoolean(R.styleable.ExpandableTextField_isExpanded, false)
        if(!isExpanded){
            expandableContainer.visibility = View.GONE
            return
        }
        setExpanded(isExpanded)
    }

    private fun setHeaderAttributes(attributes: TypedArray) {
        setHeader(attributes.getText(R.styleable.ExpandableTextField_header))
        setHeaderStyle(
            attributes.getResourceId(R.styleable.ExpandableTextField_headerStyle, R.style.ExpandableTextFieldText)
        )
        setHeaderAlfa(attributes.getFloat(R.styleable.ExpandableTextField_headerAlpha, 1f))
    }

    private fun setupAttributes(attributes: TypedArray) {
        setHeaderAttributes(attributes)
        // The header is set first. The expanded text follows and can already collapse the block
        // when it is empty, before the isExpanded attribute decides the starting state.
        setExpandedTextAttributes(attributes)

        val drawable = attributes.getDrawable(R.styleable.ExpandableTextField_icon)
        expandIcon.setImageDrawable(drawable)
    }

    fun collapse() {
        expandableContainer.visibility = View.GONE
        iconAnimator.reverse()
    }

    fun expand() {
        expandableContainer.visibility = View.VISIBLE
        iconAnimator.start()
    }

    /**
     * Visibility is the only stored state: collapse sets GONE and expand sets VISIBLE, and any
     * value other than VISIBLE counts as collapsed.
     */
    fun isExpanded(): Boolean = expandableContainer.visibility == View.VISIBLE

    fun setExpanded(isExpanded: Boolean) {
        when (isExpanded) {
            true -> expand()
            false -> collapse()
        }
    }

    fun setExpandedText(@StringRes text: Int) {
        setExpandedText(context.getText(text))
    }

    fun setExpandedTextAlfa(alfa: Float) {
        expandedText.alpha = alfa
    }

    fun setExpandedTextStyle(@StyleRes style: Int) {
        TextViewCompat.setTextAppearance(expandedText, style)
    }

    fun setHeader(@StringRes text: Int) {
        setHeader(context.getText(text))
    }

    fun setHeaderAlfa(alfa: Float) {
        headerText.alpha = alfa
    }

    fun setHeaderStyle(@StyleRes style: Int) {
        TextViewCompat.setTextAppearance(headerText, style)
    }

    /**
     * Empty or null text collapses the block, which also reverses the icon animator. Non-empty
     * text leaves the current state as it is.
     */
    fun setExpandedText(text: CharSequence?) {
        expandedText.text = text
        val isTextEmpty = text.isNullOrEmpty()
        if(isTextEmpty) collapse()
    }

    fun setHeader(text: CharSequence?) {
        headerText.text = text
    }
}
