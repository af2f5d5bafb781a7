/*
 * Keeps the flow LiveData for the fragment across view recreation. It stays null until bindData
 * sets it.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectorViewModel : ViewModel() {
    var data: MutableLiveData<Bundle>? = null
}
