/*
 * Wraps a ProgressBar with optional text lines above and below it. setupAttributes reads both
 * texts and then the progress values from a TypedArray. setProgressValues applies the range before
 * the progress values. Each text setter hides its TextView for null or empty text and shows it
 * otherwise. Most accessors read the three lateinit view fields, so using them before the fields
 * are assigned throws.
 */
package ru.ralveno.ui.widgets

import android.util.AttributeSet
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralveno.coreui.R

class ProgressBarDetailed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private lateinit var progressBar: ProgressBar
    private lateinit var textViewBottom: TextView
    private lateinit var textViewTop: TextView

    /**
     * min is read only on API 26 and up, where ProgressBar.min exists. Otherwise it is 0.
     */
    private fun setProgressAttributes(attr: TypedArray) {
        setProgressValues(
            progress = attr.getInt(R.styleable.ProgressBarDetailed_progress, 0),
            secondaryProgress = attr.getInt(R.styleable.ProgressBarDetailed_secondaryProgress, 0),
            min = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                attr.getInt(R.styleable.ProgressBarDetailed_min, 0) else 0,
            max = attr.getInt(R.styleable.ProgressBarDetailed_max, 100)
        )
    }

    private fun setTextBottomAttributes(attr: TypedArray) {
        setTextBottom(attr.getText(R.styleable.ProgressBarDetailed_textBottom))
    }

    private fun setTextTopAttributes(attr: TypedArray) {
        setTextTop(attr.getText(R.styleable.ProgressBarDetailed_textTop))
    }

    private fun setupAttributes(attr: TypedArray) {
        setTextBottomAttributes(attr)
        setTextTopAttributes(attr)

        setProgressAttributes(attr)
    }

    fun setProgressAndSecondary(progress: Int, secondaryProgress: Int) {
        setProgress(progress)
        setSecondaryProgress(secondaryProgress)
    }

    /**
     * The range goes first so progress is checked against the new bounds. For example, with an old
     * max of 100, a new max of 500 and progress 300, setting progress first would clamp it to 100.
     */
    fun setProgressValues(progress: Int, secondaryProgress: Int, min: Int, max: Int) {
        setProgressRange(min, max)
        setProgressAndSecondary(progress, secondaryProgress)
    }

    /**
     * Below API 26 the lower bound is left unchanged.
     */
    fun setProgressRange(min: Int, max: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.min = min
        }
        progressBar.max = max
    }

    fun getProgress(): Int = progressBar.progress

    fun getProgressBar(): ProgressBar = progressBar

    fun getSecondaryProgress(): Int = progressBar.secondaryProgress

    fun getTextBottom(): CharSequence = textViewBottom.text

    fun getTextTop(): CharSequence = textViewTop.text

    fun getTextViewBottom(): TextView = textViewBottom

    fun getTextViewTop(): TextView = textViewTop

    fun setProgress(progress: Int) {
        // Animates the change. This overload requires API 24.
        progressBar.setProgress(progress, true)
    }

    fun setSecondaryProgress(progress: Int) {
        progressBar.secondaryProgress = progress
    }

    /**
     * getText keeps any styling in the string resource.
     */
    fun setTextBottom(@StringRes text: Int) {
        setTextBottom(context.getText(text))
    }

    fun setTextTop(@StringRes text: Int) {
        setTextTop(context.getText(text))
    }

    fun setTextBottom(text: CharSequence?) {
        textViewBottom.text = text

        // An empty or null text collapses the line, so it takes no space.
        if (text.isNullOrEmpty()) {
            textViewBottom.visibility = View.GONE
        } else {
            textViewBottom.visibility = View.VISIBLE
        }
    }

    fun setTextTop(text: CharSequence?) {
        textViewTop.text = text

        if (text.isNullOrEmpty()) {
            textViewTop.visibility = View.GONE
        } else {
            textViewTop.visibility = View.VISIBLE
        }
    }
}
