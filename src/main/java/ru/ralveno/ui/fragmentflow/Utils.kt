/*
 * Keeps fragment views and a shared MutableLiveData<Bundle> in sync both ways: observers copy
 * stored values into checkboxes and text views, and change listeners write edits back through
 * postUpdateBundle under the same key. The money binding restores only once, after the fragment
 * starts, and compares parsed amounts instead of raw strings. The bind functions use
 * viewLifecycleOwner, so they must be called while the fragment's view exists. Small ViewPager2
 * helpers step one page forward or back with smooth scrolling.
 */
package ru.ralveno.ui.fragmentflow

import android.os.Bundle
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.ui.widgets.textinput.parseAmount

public object Utils {

    private fun restoreCheckbox(
        key: String,
        view: ControlView,
        bundle: Bundle?
    ) {
        // With a non-null bundle a missing key reads as false, so value is null only when the
        // bundle itself is null, and then the checkbox is left as it is.
        val value: Boolean? = bundle?.getBoolean(key)
        if (value != null && value != view.isChecked) {
            view.isChecked = value
        }
    }

    private fun restoreText(key: String, view: TextView, bundle: Bundle?) {
        // A null bundle or missing key yields null, which clears any text the view currently
        // shows.
        val value = bundle?.getString(key)
        if (value != view.text?.toString()) {
            view.text = value
        }
    }

    // Applies the stored amount to the view once, then stops observing.
    private fun restoreTextOnce(
        data: MutableLiveData<Bundle>,
        fragment: Fragment,
        key: String,
        view: TextView
    ) {
        val observer = object : Observer<Bundle> {
            override fun onChanged(value: Bundle) {
                val newValue = value?.getString(key)
                val text = view.text?.toString()
                // Strings that parseAmount maps to the same value count as equal, so the view
                // keeps its own formatting of that amount.
                if (newValue?.parseAmount() != text?.parseAmount()) {
                    view.text = newValue
                }
                // The observer is removed after its first delivery, even when the view was not
                // changed, so later posts never overwrite what the user types.
                data.removeObserver(this)
            }
        }
        data.observe(fragment.viewLifecycleOwner, observer)
    }

    public fun Fragment.bindFlowDataCheckbox(
        data: MutableLiveData<Bundle>?,
        bundleCheckboxKey: String,
        checkbox: ControlView
    ) {
        // Every posted bundle re-runs this, including posts made for other keys, and
        // restoreCheckbox writes only when the value differs.
        data?.observe(viewLifecycleOwner, { restoreCheckbox(bundleCheckboxKey, checkbox, it) })
        checkbox.setOnCheckedChangeListener(object : ControlView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                data?.postUpdateBundle {
                    putBoolean(bundleCheckboxKey, isChecked)
                }
            }
        })
    }

    public fun Fragment.bindFlowDataString(
        data: MutableLiveData<Bundle>?,
        bundleKey: String,
        textView: TextView
    ) {
        data?.observe(viewLifecycleOwner, { restoreText(bundleKey, textView, it) })
        textView.doAfterTextChanged { s ->
            val text: String? = s?.toString()
            val oldText: String? = data?.value?.getString(bundleKey)
            // Skipping a string that is already stored stops a restore done by the observer from
            // being posted straight back.
            if (text != oldText) {
                data?.postUpdateBundle {
                    putString(bundleKey, text)
                }
            }
        }
    }

    public fun Fragment.bindFlowDataStringForMoney(
        data: MutableLiveData<Bundle>,
        bundleKey: String,
        textView: TextView
    ) {
        // ON_START comes after the view is created, so viewLifecycleOwner is available when
        // restoreTextOnce runs.
        doOnStart {
            restoreTextOnce(data, this, bundleKey, textView)
        }
        textView.doAfterTextChanged { s ->
            val text: String? = s?.toString()
            val oldText = data.value?.getString(bundleKey)
            if (text != oldText) {
                data.postUpdateBundle {
                    putString(bundleKey, text)
                }
            }
        }
    }

    public fun Fragment.doOnStart(action: () -> Unit) {
        val lifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun executeAction() {
                action()
                // Removing the observer makes the action run for the first start only, not again
                // after a later stop and start.
                lifecycle.removeObserver(this)
            }
        }
        lifecycle.addObserver(lifecycleObserver)
    }

    public fun ViewPager2.goToNextPage() {
        adapter?.itemCount?.let { fragmentCount ->
            if (currentItem in 0 until fragmentCount) {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    public fun MutableLiveData<Bundle>.postUpdateBundle(block: Bundle.() -> Unit) {
        // The current bundle is changed in place, so keys written by other bindings are kept; a
        // new Bundle is made only when no value is set yet.
        val bundle: Bundle = value ?: Bundle()
        block.invoke(bundle)
        postValue(bundle)
    }

    public fun ViewPager2.goToPreviousPage() {
        // On the first page, index 0, nothing happens.
        if (currentItem > 0) {
            setCurrentItem(currentItem - 1, true)
        }
    }

}
