package ru.ralveno.ui.widget.chat

import android.text.Layout

fun Layout.resolveLayoutAlignment(): ExplicitLayoutAlignment = resolveBlockAlignment()


/**
 * An empty layout gives LEFT, lines that agree give their shared value, and lines that differ give
 * MIXED.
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
    if (lineIndex < 0 || lineIndex >= lineCount) return null

    val lineIsLtr = getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT
    val lineAlignment = getParagraphAlignment(lineIndex)

    return when {
        // ALIGN_RIGHT and ALIGN_LEFT are not public constants, so they are matched by name.
        lineAlignment.name == "ALIGN_RIGHT" -> ExplicitLayoutAlignment.RIGHT
        lineAlignment.name == "ALIGN_LEFT" -> ExplicitLayoutAlignment.LEFT
        lineAlignment == Layout.Alignment.ALIGN_CENTER -> ExplicitLayoutAlignment.CENTER
        // NORMAL and OPPOSITE follow paragraph direction: NORMAL is left in LTR and right in RTL,
        // while RTL OPPOSITE falls through to LEFT.
        lineIsLtr && lineAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.LEFT
        lineIsLtr && lineAlignment == Layout.Alignment.ALIGN_OPPOSITE -> ExplicitLayoutAlignment.RIGHT
        lineAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.RIGHT
        else -> ExplicitLayoutAlignment.LEFT
    }
}
