/*
 * Extends ActionViewSwitch with a divider, a subtitle and a button stacked under the main text.
 * When inflation finishes, each extra view is inserted into mainContainer and constrained with a
 * ConstraintSet. The order is fixed because each view hangs from the one above it: main text,
 * divider, subtitle, button, each 16.toPx() apart. Subtitle and button text come from the
 * FinalScreenSwitch styleable or from the setters, and empty text hides its view. The three
 * lateinit views must be assigned before onFinishInflate or any setter runs, otherwise accessing
 * them throws.
 */
package ru.ralveno.ui.widgets.actions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.toPx

class FinalScreenSwitch
protected constructor(
        context: Context,
        attrs: AttributeSet?
) : ActionViewSwitch(
        context,
        attrs
) {
    private lateinit var subtitleView: TextView
    private lateinit var buttonView: TextView
    private lateinit var divider: View

    private fun addDividerView() {
        // Adds the divider only if it is not already a child, so a repeat call neither adds it
        // twice nor resets its constraints. Index 0 puts it first in drawing order. Width 0 lets
        // the start and end constraints decide its width, here from the main text's start to the
        // end container's end.
        if (mainContainer.indexOfChild(divider) == -1) {
            val constraintSet = ConstraintSet()
            mainContainer.addView(
                    divider,
                    0,
                    ConstraintLayout.LayoutParams(0, 1.toPx())
            )
            // Cloned after addView so the set includes the new child. applyTo then writes the set
            // back to every child of mainContainer.
            constraintSet.clone(mainContainer)
            constraintSet.connect(divider.id, ConstraintSet.START, mainTextContainer.id, ConstraintSet.START)
            constraintSet.connect(divider.id, ConstraintSet.END, endContainer.id, ConstraintSet.END)
            constraintSet.connect(divider.id, ConstraintSet.TOP, mainTextContainer.id, ConstraintSet.BOTTOM, 16.toPx())
            constraintSet.applyTo(mainContainer)
        }
    }

    private fun addSubtitleView() {
        if (mainContainer.indexOfChild(subtitleView) == -1) {
            val constraintSet = ConstraintSet()
            mainContainer.addView(
                    subtitleView,
                    0,
                    ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            )
            constraintSet.clone(mainContainer)
            constraintSet.connect(subtitleView.id, ConstraintSet.START, mainTextContainer.id, ConstraintSet.START)
            constraintSet.connect(subtitleView.id, ConstraintSet.END, mainTextContainer.id, ConstraintSet.END)
            // Anchored below the divider, so addDividerView must run first. Unlike the divider,
            // the subtitle stops at the main text's end.
            constraintSet.connect(subtitleView.id, ConstraintSet.TOP, divider.id, ConstraintSet.BOTTOM, 16.toPx())
            constraintSet.applyTo(mainContainer)
        }
    }

    private fun addButtonView() {
        if (mainContainer.indexOfChild(buttonView) == -1) {
            val constraintSet = ConstraintSet()
            mainContainer.addView(
                    buttonView,
                    0,
                    ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            )
            constraintSet.clone(mainContainer)
            constraintSet.connect(buttonView.id, ConstraintSet.START, mainTextContainer.id, ConstraintSet.START)
            constraintSet.connect(buttonView.id, ConstraintSet.END, endContainer.id, ConstraintSet.END)
            // Anchored below the subtitle, so the button has to be added last.
            constraintSet.connect(buttonView.id, ConstraintSet.TOP, subtitleView.id, ConstraintSet.BOTTOM, 16.toPx())
            constraintSet.applyTo(mainContainer)
        }
    }

    private fun setupAttributes(attr: TypedArray) {
        setupSubtitleAttributes(attr)
        setupButtonAttributes(attr)
    }

    private fun setupButtonAttributes(attr: TypedArray) {
        setButtonText(attr.getString(R.styleable.FinalScreenSwitch_buttonText))
    }

    private fun setupSubtitleAttributes(attr: TypedArray) {
        setSubtitle(attr.getString(R.styleable.FinalScreenSwitch_subtitle))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Divider, subtitle and button are stacked below the main text
        addDividerView()
        addSubtitleView()
        addButtonView()
        // A vertical bias of 0 pins the main text to the top of its vertical constraints, so the
        // stacked views grow downward.
        this.mainTextContainer.layoutParams = (this.mainTextContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            verticalBias = 0f
        }
    }

    fun setButtonClickListener(listener: View.OnClickListener?) {
        buttonView.setOnClickListener(listener)
    }

    fun setButtonText(@StringRes text: Int) {
        setButtonText(context.getString(text))
    }

    fun setSubtitle(@StringRes text: Int) {
        setSubtitle(context.getString(text))
    }

    fun setButtonText(text: CharSequence?) {
        // Null or empty text clears the button and hides it as GONE, so it takes no space. Any
        // other text shows it.
        if (text.isNullOrEmpty()) {
            buttonView.text = ""
            buttonView.visibility = View.GONE
        } else {
            buttonView.text = text
            buttonView.visibility = View.VISIBLE
        }
    }

    fun setSubtitle(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            subtitleView.text = ""
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.text = text
            subtitleView.visibility = View.VISIBLE
        }
    }
}
