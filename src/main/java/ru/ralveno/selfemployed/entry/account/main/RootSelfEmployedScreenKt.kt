/*
 * Navigates from any fragment to a destination id through its NavController, passing an empty
 * Bundle unless one is given.
 */
@file:JvmName("RootSelfEmployedScreenKt")

package ru.ralveno.selfemployed.entry.account.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Расширение для навигации из фрагментов.
 */
fun Fragment.navigate(id: Int, bundle: Bundle = Bundle()) {
    findNavController().navigate(
        id,
        bundle
    )
}
