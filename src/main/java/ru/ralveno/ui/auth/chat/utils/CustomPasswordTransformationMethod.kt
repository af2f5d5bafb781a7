/*
 * Password transformation that hides text behind a symbol the caller chooses. getTransformation
 * wraps the source in PasswordCharSequence, which keeps the source's length but returns the symbol
 * from the outer instance at every index.
 */
package ru.ralveno.ui.auth.chat.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

class CustomPasswordTransformationMethod (private var transformationSymbol: Char) : PasswordTransformationMethod() {

    fun getTransformationSymbol(): Char {
        return transformationSymbol
    }

    /**
     * [PasswordCharSequence] shows the transformation symbol in place of
     * every character of the source.
     */
    inner class PasswordCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char {
            return maskCharAt(index)
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Wrapping the source's subsequence keeps the masked length equal to endIndex -
            // startIndex.
            return PasswordCharSequence(source.subSequence(startIndex, endIndex))
        }

        /**
         * Returns the transformation symbol for any index.
         */
        fun maskCharAt(index: Int): Char {
            // The source's characters are never read; only its length reaches the displayed text.
            return getTransformationSymbol()
        }
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }
}
