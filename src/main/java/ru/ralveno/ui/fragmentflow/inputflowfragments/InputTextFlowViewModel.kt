/*
 * Keeps a fragment's shared flow LiveData across view recreation, and lets bindData detect that
 * the same instance is passed again.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.ralveno.ui.base.mvvm.BaseViewModel

internal class InputTextFlowViewModel: BaseViewModel() {
    private var flowData: MutableLiveData<Bundle>? = null

    fun getFlowData() = flowData

    fun setFlowData(flowData: MutableLiveData<Bundle>?) {
        this.flowData = flowData
    }
}
