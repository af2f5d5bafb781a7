/*
 * A ConstraintLayout subclass exposing an editText property that outside code may read but only
 * this class may assign.
 */
package ru.ralveno.ui.widget.personalservices

import android.util.AttributeSet
import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

class InputEditText : ConstraintLayout {

    lateinit var editText: AppCompatEditText
        private set

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

}
