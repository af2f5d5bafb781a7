/*
 * Base for view-binding bottom sheets: it inflates the binding in onCreateView, clears it in
 * onDestroyView and applies a themed sheet style. On every start it sizes the sheet to its content
 * and, after the first layout pass, picks the half-expanded or the expanded state. It also stores
 * a layout resource id in the fragment arguments through the BundleInt delegate and builds a
 * dialog manager from the host activity on first use.
 */
package ru.ralveno.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.fragment.DialogFragmentManager

abstract class BaseBottomSheetDialog<VB : ViewBinding> : BottomSheetDialogFragment {
    /**
     * Binding factory supplied by the subclass; onCreateView calls it with attachToParent false.
     */
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Backed by the arguments bundle under the key layoutRes, so the value survives fragment
     * recreation; it reads -1 when never set.
     */
    private var layoutRes by BundleInt("layoutRes")

    @Suppress("PropertyName")
    private var _binding: VB? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    protected val binding: VB get() = _binding!!

    /**
     * Built on the first access of dialogManager; requireActivity throws if the fragment is not
     * attached at that moment.
     */
    private val dialogManagerLazy = lazy { createDialogManager(this) }
    protected val dialogManager: DialogFragmentManager? get() = dialogManagerLazy.value

    // Writes the current value back, so the fragment always has an arguments bundle
    init {
        layoutRes = layoutRes
    }

    constructor(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super() {
        this.inflate = inflate
    }

    companion object {
        private fun <VB : ViewBinding> createDialogManager(dialog: BaseBottomSheetDialog<VB>): DialogFragmentManager? {
            return DialogFragmentManager.create(dialog.requireActivity())
        }
        private fun updateSheetState(
            bottomSheet: View,
            contentView: View,
            dialog: BaseBottomSheetDialog<*>
        ) {
            // The threshold is half the screen height in pixels: on a 2000 px screen it is 1000,
            // so 600 px of content half-expands and 1200 px fully expands.
            val healHeight = dialog.resources.displayMetrics.heightPixels / 2
            val actualHeight = contentView.height

            val newState = if (actualHeight < healHeight) {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
            BottomSheetBehavior.from(bottomSheet).state = newState
        }
    }

    /**
     * Wraps the bottom sheet height to its content and, once laid out, half-expands it
     * when the content is shorter than half of the screen, otherwise expands it.
     */
    protected open fun customBehaviour() {
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(R.id.bottom_sheet_container) ?: return
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheet.findViewById<View>(R.id.bottom_sheet_content)?.let {content ->
                content.doOnGlobalLayout {
                    // Deferred until layout because content.height is 0 before the view has been
                    // measured.
                    updateSheetState(bottomSheet, content, this)
                }
            }
        }
    }

    fun View.doOnGlobalLayout(func: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Removed before func runs, so the callback fires only once even if func
                    // throws.
                    this@doOnGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    func()
                } catch (e: Exception) {
                    // Failures of the one-shot callback are ignored
                }
            }
        })
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * A null LiveData is ignored; observation is tied to viewLifecycleOwner, so call it only while
     * the view exists.
     */
    fun <T> LiveData<T>?.observe(func: (T) -> Unit) {
        this?.observe(viewLifecycleOwner) {
            func(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the started state registers a fresh one-shot
        // listener and re-evaluates the sheet state.
        customBehaviour()
    }

    /**
     * Int property delegate over Fragment.arguments, with an in-memory cache per delegate
     * instance.
     */
    class BundleInt(
        private val key: String,
        private val defaultValue: Int = -1,
    ) : ReadWriteProperty<Fragment, Int> {

        private var cachedValue: Int? = null

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            storeInBundle(thisRef, property, value)
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            // When arguments are null the cache stays null and the default is returned, so a later
            // read tries the bundle again; getInt also yields the default for a missing key.
            return cachedValue ?: readFromBundleOnce(thisRef).also { cachedValue = it } ?: defaultValue
        }

        private fun readFromBundleOnce(thisRef: Fragment): Int? {
            return thisRef.arguments?.getInt(key, defaultValue)
        }

        private fun storeInBundle(thisRef: Fragment, property: KProperty<*>, value: Int) {
            // Creates and attaches an arguments bundle when none exists, then writes both the
            // bundle and the cache.
            val bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            bundle.putInt(key, value)
            cachedValue = value
        }
    }
}
