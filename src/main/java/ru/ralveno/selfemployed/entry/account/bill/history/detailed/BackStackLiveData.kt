/*
 * Extensions on Fragment that read and write values in the savedStateHandle of the previous or
 * current navigation back stack entry, returning null when that entry is missing.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

/**
 * getLiveData creates the key's LiveData if it is absent, so observers also see values set later.
 */
internal fun <T> Fragment.getPreviousBackStackLiveData(key: String = "result"): MutableLiveData<T>? {
    return findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData(key)
}

internal fun <T> Fragment.getCurrentBackStackLiveData(key: String): MutableLiveData<T>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

internal fun Fragment.setCurrentBackStackResult(result: Any?, key: String = "result"): Unit? =
    findNavController().currentBackStackEntry?.savedStateHandle?.set(key, result)
