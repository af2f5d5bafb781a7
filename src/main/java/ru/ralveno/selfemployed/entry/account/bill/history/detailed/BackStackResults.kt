package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

// A dialog hands its result code or data to the screen below it through the back stack's SavedStateHandle,
// under "result" unless a key is given.

fun Fragment.setDialogResult(code: Int) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set("result", code)
}

fun Fragment.getBackStackLiveData(): MutableLiveData<Int>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData("result")

fun Fragment.dialogResult(): MutableLiveData<Int>? = getBackStackLiveData()

fun <T> Fragment.setPreviousBackStackData(data: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, data)
}

fun <T> Fragment.getSingleChooserResult(): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData("result")

fun <T> singleChooserResult(fragment: Fragment): MutableLiveData<T>? = fragment.getSingleChooserResult()
