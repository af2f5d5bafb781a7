/*
 * Keeps one lazily created MutableLiveData of Bundle per flow key, shared by a screen and its
 * observers; snapshot reads every key's current value at once.
 */
package ru.ralveno.ui.fragmentflow

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

class FlowDataController {

    private val liveDataByKey = hashMapOf<String, MutableLiveData<Bundle?>>()

    fun findLiveData(key: String): MutableLiveData<Bundle?>? = liveDataByKey[key]

    fun snapshot(): Map<String, Bundle?> = liveDataByKey.mapValues { it.value.value }

    fun getLiveData(key: String): MutableLiveData<Bundle> {
        return getOrCreate(key, null) as MutableLiveData<Bundle>
    }

    /**
     * The initial value is used only for a new key; an existing key returns its stored LiveData
     * unchanged. Since it is posted, value stays null until the main thread applies it.
     */
    fun getOrCreate(key: String, initialValue: Bundle?): MutableLiveData<Bundle?> {
        return liveDataByKey.getOrPut(key) {
            MutableLiveData<Bundle?>().apply {
                if (initialValue != null) {
                    postValue(initialValue)
                }
            }
        }
    }

    fun remove(key: String) {
        liveDataByKey.remove(key)
    }
}
