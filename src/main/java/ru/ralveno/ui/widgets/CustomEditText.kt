/*
 * An EditText that reports a released Back key to an optional listener before the input method
 * handles it. The key is then passed to the default pre-IME handling.
 */
package ru.ralveno.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
class CustomEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    private var editTexListener: EditTexListener? = null
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of Back triggers the callback, so one press notifies the listener once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (editTexListener != null) {
                editTexListener!!.onBackPressed()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun interface EditTexListener {
        fun onBackPressed()
    }

    /**
     * Passing null removes the listener.
     */
    fun setEditTexListener(editTexListener: EditTexListener?) {
        this.editTexListener = editTexListener
    }

}
