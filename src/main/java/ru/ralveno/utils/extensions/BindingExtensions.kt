package ru.ralveno.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * Inflates a binding for a child of this group, not attached, so the layout params come from the
 * group: parent.createBinding(ItemXBinding::inflate), or a lambda with the same three parameters.
 */
fun <T : ViewBinding> ViewGroup.createBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
    inflate(LayoutInflater.from(context), this, false)

/** Other names callers use for [createBinding]. */
fun <T : ViewBinding> ViewGroup.viewBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T = createBinding(inflate)
fun <T : ViewBinding> ViewGroup.inflateBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T = createBinding(inflate)

/** Inflates a layout for a child of this group; attached only when asked. */
fun ViewGroup.inflate(@LayoutRes layoutResId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutResId, this, attachToRoot)
