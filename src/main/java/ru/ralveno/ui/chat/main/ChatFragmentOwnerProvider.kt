/*
 * Returns the same wrapped fragment on every call, as an owner producer.
 */
package ru.ralveno.ui.chat.main

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ChatFragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
