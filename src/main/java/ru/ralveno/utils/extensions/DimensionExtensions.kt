package ru.ralveno.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * dp to px. The receiver is in dp. Without a context the system display density is used (the
 * device density; an app never scales it). Int results are cut toward zero, like Context.dpToPx.
 */
fun Float.dpToPx(metrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)

fun Int.dpToPx(): Int = toFloat().dpToPx().toInt()

fun Int.dpToPx(context: Context): Float = toFloat().dpToPx(context.resources.displayMetrics)

val Int.dpToPx: Int
    get() = dpToPx()

/** Other names callers use for [dpToPx]: Int ones give whole px, the context ones Float px. */
val Int.dp: Int
    get() = dpToPx()

fun Int.toPx(): Int = dpToPx()
fun Int.toPixels(): Int = dpToPx()
fun Int.toDp(): Int = dpToPx()
fun Int.toDp(context: Context): Float = dpToPx(context)
fun Int.marginConvertedValue(context: Context): Float = dpToPx(context)
fun Int.convertDpToPixel(context: Context): Float = dpToPx(context)
