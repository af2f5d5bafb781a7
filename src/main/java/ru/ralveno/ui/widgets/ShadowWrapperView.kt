/*
 * Subclasses RelativeLayout, passing a null context from a protected constructor.
 */
package ru.ralveno.ui.widgets

import android.widget.RelativeLayout

class ShadowWrapperView protected constructor() : RelativeLayout(null)
