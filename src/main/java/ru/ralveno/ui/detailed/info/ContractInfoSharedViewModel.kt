/*
 * Holds the current container, a position and a loading flag as LiveData, so every observer of
 * this ViewModel sees the same values.
 */
package ru.ralveno.ui.detailed.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.ralveno.data.models.containers.BaseContainer

class ContractInfoSharedViewModel : ViewModel() {
    val container = MutableLiveData<BaseContainer>()
    val position = MutableLiveData<Int>()
    /**
     * Starts as true, so the screen counts as loading until setLoading(false) is called.
     */
    val loading = MutableLiveData<Boolean>(true)

    /**
     * Assigning value rather than postValue means these setters must run on the main thread.
     */
    fun setContainer(container: BaseContainer) {
        this.container.value = container
    }

    fun setPosition(position: Int) {
        this.position.value = position
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
