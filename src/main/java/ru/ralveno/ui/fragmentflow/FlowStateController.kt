/*
 * Holds the selected flow key and an event channel; fire posts to events, and FlowManager maps
 * each event to a data snapshot.
 */
package ru.ralveno.ui.fragmentflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FlowStateController {

    private val mutableSelectedKey = MutableLiveData<String>()
    val selectedKey: LiveData<String> = mutableSelectedKey

    private val mutableEvents = SingleLiveData<Unit>()
    val events: SingleLiveData<Unit> = mutableEvents

    fun fire() {
        mutableEvents.postValue(Unit)
    }

    fun setSelectedKey(key: String) {
        // Repeating the current key is ignored, so observers see only real changes; setting value
        // directly must happen on the main thread.
        if (key == selectedKey.value) {
            return
        }
        mutableSelectedKey.value = key
    }
}
