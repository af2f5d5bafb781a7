/*
 * Holds the last posted text; postText assigns value directly, so it must be called on the main
 * thread.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    val liveData = MutableLiveData<String>()

    fun postText(text: String) {
        liveData.value = text
    }
}
