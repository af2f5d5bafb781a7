package ru.ralveno.ui.widgets.controls

import android.view.View
import androidx.core.view.updateLayoutParams

/** Used by ControlAdapter: the size of the icon beside a [ControlView]'s title. */
fun ControlView.setTitleIconSize(width: Int, height: Int) = titleIcon.updateLayoutParams {
    this.width = width
    this.height = height
}

/** Used by ControlAdapter: clicks on the icon beside a [ControlView]'s title. */
fun ControlView.setOnTitleIconClickListener(listener: View.OnClickListener) = titleIcon.setOnClickListener(listener)
