/*
 * Turns a pager position into a help view state and publishes it through LiveData.
 */
package ru.ralveno.otp.ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OtpHelpViewModel : ViewModel() {

    private val mutableViewState: MutableLiveData<OtpHelpViewState> = MutableLiveData()
    val viewData: LiveData<OtpHelpViewState>
        get() = mutableViewState


    fun onPageChanged(position: Int, pagesCount: Int) {
        // Position zero is checked first, so with a single page, zero yields FirstPageOpened. With
        // four pages, position 3 yields LastPageOpened.
        val state = when (position) {
            0 -> FirstPageOpened
            pagesCount - 1 -> LastPageOpened
            else -> OtherPageOpened
        }
        mutableViewState.value = state
    }
}
