/*
 * MaterialButton subtype with no added behaviour; JvmOverloads provides the constructors that
 * layout inflation needs.
 */
package ru.ralveno.ui.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class ButtonSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr)
