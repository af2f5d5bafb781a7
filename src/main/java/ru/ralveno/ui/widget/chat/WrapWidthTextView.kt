/*
 * Measures text so that a wrapped TextView shrinks to its widest line. It also reduces a text
 * Layout's per-paragraph alignment to one explicit value. The line helper turns each paragraph's
 * alignment and direction into LEFT, RIGHT or CENTER, and the block helper merges these into a
 * single result or MIXED.
 */
package ru.ralveno.ui.widget.chat

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

fun Layout.resolveLayoutAlignment(): ExplicitLayoutAlignment = resolveBlockAlignment()


/**
 * An empty layout counts as LEFT, and more than one distinct line alignment gives MIXED, so lines
 * LEFT, LEFT, CENTER resolve to MIXED.
 */
private fun Layout.resolveBlockAlignment(): ExplicitLayoutAlignment {
    if (lineCount == 0) return ExplicitLayoutAlignment.LEFT
    return (0 until lineCount)
        .mapNotNull { lineIndex -> resolveLineAlignment(lineIndex) }
        .distinct()
        .let {
            when {
                it.size > 1 -> ExplicitLayoutAlignment.MIXED
                else -> it.firstOrNull() ?: ExplicitLayoutAlignment.LEFT
            }
        }
}

private fun Layout.resolveLineAlignment(lineIndex: Int): ExplicitLayoutAlignment? {
    // Returns null only for an index out of range, which the block loop never produces.
    if (lineIndex < 0 || lineIndex >= lineCount) return null

    val lineIsLtr = getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT
    val lineAlignment = getParagraphAlignment(lineIndex)

    return when {
        // Matches by enum name the absolute left and right values that the public constants below
        // do not cover.
        lineAlignment.name == "ALIGN_RIGHT" -> ExplicitLayoutAlignment.RIGHT
        lineAlignment.name == "ALIGN_LEFT" -> ExplicitLayoutAlignment.LEFT
        lineAlignment == Layout.Alignment.ALIGN_CENTER -> ExplicitLayoutAlignment.CENTER
        lineIsLtr && lineAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.LEFT
        lineIsLtr && lineAlignment == Layout.Alignment.ALIGN_OPPOSITE -> ExplicitLayoutAlignment.RIGHT
        // Reached only for right-to-left paragraphs, so ALIGN_NORMAL means RIGHT there, and
        // ALIGN_OPPOSITE falls through to LEFT.
        lineAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.RIGHT
        else -> ExplicitLayoutAlignment.LEFT
    }
}

/**
 * A TextView as wide as its widest line: a wrapped plain TextView keeps the whole width it was
 * offered.
 */
class WrapWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        // Only wrapped text, with two or more lines, is narrowed.
        if (layout.lineCount < 2) return
        val widest = (0 until layout.lineCount).maxOf { layout.getLineWidth(it) }
        // Rounding up keeps the widest line from re-wrapping: a widest line of 180.4 px with
        // paddings 16 and 16 gives 213.
        val width = ceil(widest).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) {
            // Measures again at the exact narrower width, with the height spec unchanged.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }
}
