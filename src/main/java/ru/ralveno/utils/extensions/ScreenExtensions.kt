package ru.ralveno.utils.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import ru.ralveno.utils.view.ViewUtils

/** Other names callers use for Fragment.finishActivity: both finish the hosting activity. */
fun Fragment.close() = finishActivity()
fun Fragment.closeScreen() = finishActivity()

/** Other names callers use for Fragment.setFragmentStatusBar, with its default colour. */
fun Fragment.setStatusBar(type: StatusBarType) = setFragmentStatusBar(type)
fun Fragment.setStatusBarType(type: StatusBarType) = setFragmentStatusBar(type)

@JvmName("setStatusBarOf")
fun setStatusBar(fragment: Fragment, type: StatusBarType) = fragment.setFragmentStatusBar(type)

/** Status bar height in px; 0 without a context (a detached fragment's activity). */
fun getStatusBarHeight(context: Context?): Int = context?.let { ViewUtils.getStatusBarHeight(it) } ?: 0
