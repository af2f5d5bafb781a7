// Stand-in for androidx.navigation:navigation-fragment-ktx (not served by Maven Central): its Fragment extension.
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
