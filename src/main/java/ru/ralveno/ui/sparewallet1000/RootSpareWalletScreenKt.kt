/*
 * Adds a Fragment extension that navigates to a destination id with an argument bundle through the
 * fragment's NavController.
 */
@file:JvmName("RootSpareWalletScreenKt")

package ru.ralveno.ui.sparewallet1000

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Fragment.navigate(destination: Int, bundle: Bundle) {
    this.findNavController().navigate(destination, bundle)
}
