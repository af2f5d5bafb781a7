/*
 * Wraps another InputFilter so subclasses can react to its outcome without changing what it
 * returns. filter delegates to the wrapped filter and calls onAccepted when it returns non-null
 * and onRejected when it returns null. It then hands the same value back. ErrorAnimation uses the
 * first hook to play an animation on a view.
 */
package ru.ralveno.ui.widgets.textinput.inputFilters

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.animation.AnimationUtils
import java.lang.ref.WeakReference
import ru.ralveno.coreui.R

abstract class InputFilterDecorator(private val inputFilter: InputFilter) : InputFilter {
    open fun onAccepted() {}
    open fun onRejected() {}
    private fun hasResult(filterResult: CharSequence?): Boolean {
        return filterResult != null
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // An exception from the wrapped filter or a hook yields null, which under the InputFilter
        // contract lets the edit through unchanged.
        return try {
            val result = inputFilter.filter(
                source,
                start,
                end,
                dest,
                dstart,
                dend
            )
            // Under the InputFilter contract, a non-null result replaces the inserted text, so
            // onAccepted fires when the wrapped filter substituted the input.
            if (hasResult(result)) {
                onAccepted()
                result
            } else {
                onRejected()
                result
            }
        } catch (e: Exception) {
            null
        }
    }

    class ErrorAnimation(
        private val view: WeakReference<View>,
        inputFilter: InputFilter,
        private val animationRes: Int = R.anim.input_error
    ) : InputFilterDecorator(inputFilter) {

        /**
         * The view is held weakly, so this reference does not keep it alive; once it is collected,
         * get() gives null and nothing plays. Load or start failures are swallowed.
         */
        override fun onAccepted() {
            try {
                view.get()?.let {
                    it.startAnimation(AnimationUtils.loadAnimation(it.context, animationRes))
                }
            } catch (e: Exception) {
            }
        }
    }
}
