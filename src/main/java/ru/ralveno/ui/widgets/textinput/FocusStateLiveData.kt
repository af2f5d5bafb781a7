/*
 * Acts as a focus-change listener and publishes each change to LiveData observers as a FocusState.
 */
package ru.ralveno.ui.widgets.textinput

import android.view.View
import androidx.lifecycle.LiveData

class FocusStateLiveData : LiveData<FocusState>(), View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        value = FocusState(view, hasFocus)
    }
}
