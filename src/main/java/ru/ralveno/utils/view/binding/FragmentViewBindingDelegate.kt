/*
 * Supplies a property delegate that builds a fragment's view binding on first read and caches it.
 * The delegate hooks the view lifecycle owner so the cache clears each time the fragment's view is
 * destroyed. The next read then binds the new view.
 */
package ru.ralveno.utils.view.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(
        viewBindingFactory: (View) -> T,
        doOnDestroy: ((T) -> Unit)? = null
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory, doOnDestroy)
}

/**
 * Binds the fragment's view on first read and drops it (after
 * doOnDestroy) when the fragment's view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
        private val fragment: Fragment,
        private val viewBindingFactory: (View) -> T,
        private val doOnDestroy: ((T) -> Unit)? = null
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle owner gets its own destroy observer; a null owner,
                // emitted when the view is gone, is skipped by the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // doOnDestroy runs only if the binding was read during that view's
                            // life.
                            binding?.let { doOnDestroy?.invoke(it) }
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * requireView throws IllegalStateException when the fragment currently has no view, for
     * example when this is read before onCreateView returns.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}
