/*
 * An empty LinearLayout subclass whose protected constructor passes a null context.
 */
package ru.ralveno.ui.widgets.buttons

import android.widget.LinearLayout

class QuickActionView protected constructor() : LinearLayout(null) {
}
