/*
 * An ActionView variant that adds no behavior and forwards context and attributes unchanged.
 */
package ru.ralveno.ui.widgets.actions

import android.content.Context
import android.util.AttributeSet

class ActionViewAddress protected constructor(context: Context, attrs: AttributeSet?) :
    ActionView(context, attrs)
