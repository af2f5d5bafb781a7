/*
 * Flow screens get their shared data LiveData through bindData and are built by a Factory.
 */
package ru.ralveno.ui.fragmentflow

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

interface FlowFragment {
    fun bindData(data: MutableLiveData<Bundle?>)

    interface Factory {
        fun create(): FlowFragment
    }

}
