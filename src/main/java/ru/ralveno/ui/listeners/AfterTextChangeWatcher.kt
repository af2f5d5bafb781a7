/*
 * Base TextWatcher that leaves beforeTextChanged and onTextChanged empty, so subclasses only
 * implement afterTextChanged.
 */
package ru.ralveno.ui.listeners

import android.text.TextWatcher

abstract class AfterTextChangeWatcher : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
