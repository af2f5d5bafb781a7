/*
 * Adds a TextWatcher to the view's editText that calls setError(null) on each text change. Calling
 * this twice registers two watchers.
 */
package ru.ralveno.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import ru.ralveno.ui.widgets.textinput.TextInputView

fun TextInputView.clearErrorOnTextChange() {
	editText.addTextChangedListener(object: TextWatcher {
		override fun afterTextChanged(s: Editable?) {
			// no impl
		}

		override fun beforeTextChanged(
			s: CharSequence?,
			start: Int,
			count: Int,
			after: Int
		) {
			// no impl
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			setError(null)
		}
	})
}
