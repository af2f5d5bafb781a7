package ru.ralveno.utils.view.binding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Extension so a fragment can declare its binding with a delegate; the fragment itself becomes the
 * owner.
 */
fun <T : ViewBinding> Fragment.viewBinding(
        viewBindingFactory: (LayoutInflater) -> T,
        doOnDestroy: ((T) -> Unit)? = null
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory, doOnDestroy)
}
