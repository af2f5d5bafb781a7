package ru.ralveno.utils.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding

/**
 * The helpers of this package in the form some callers use them: the view as first argument
 * instead of the receiver, or a dp value as argument. Each delegates to the extension.
 */

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun setTextColorRes(tv: TextView, @ColorRes colorResId: Int) = tv.setTextColorRes(colorResId)

fun <T : ViewBinding> createBinding(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
    parent.createBinding(inflate)

fun dpToPx(dp: Int): Int = dp.dpToPx()

fun dpToPx(dp: Int, context: Context): Float = dp.dpToPx(context)

fun dp(dp: Int): Int = dp.dpToPx()

fun toPx(dp: Int): Int = dp.dpToPx()
