package ru.ralveno.ui.base.fragment

/**
 * Implemented by fragments that handle the system back and the toolbar home button themselves.
 * The host activity asks the current fragment first; true means it handled the press, false lets
 * the activity go on with its own handling.
 */
interface FragmentBackPressed {

    fun onBackPressed(): Boolean = false

    fun onHomePressed(): Boolean = false
}
