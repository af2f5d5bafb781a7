/*
 * Coordinates a flow of screens shown inside a FragmentFlowHost. Screens are registered by key
 * with a factory and a per-key data LiveData. attach ties the manager to a fragment: its child
 * fragment manager is kept weakly once it starts and cleared on destroy. showSelected builds a
 * host over the shared factories, state and data controllers and selects the requested key.
 * observeData turns each state controller event into a snapshot of all keys' data.
 */
package ru.ralveno.ui.fragmentflow

import ru.ralveno.ui.fragmentflow.Utils.doOnStart
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import java.lang.ref.WeakReference

open class FlowManager {

    private val factories = FlowFragmentsFactoryMap()
    private val dataController = FlowDataController()
    private val stateController = FlowStateController()
    private var fragmentManagerRef: WeakReference<FragmentManager>? = null
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            clearFragmentManager()
        }
    }

    private fun createHost(): FragmentFlowHost {
        return FragmentFlowHost.newInstance(factories, stateController, dataController)
    }

    private fun setFragmentManager(fragmentManager: FragmentManager) {
        // The old reference is cleared before being replaced, so a restart stores the current
        // child fragment manager.
        fragmentManagerRef?.clear()
        fragmentManagerRef = WeakReference(fragmentManager)
    }

    private fun showHost(fragmentManager: FragmentManager, selectedFragmentKey: String) {
        showFragment(fragmentManager, "FragmentFlowHost", selectedFragmentKey)
    }

    private fun showFragment(
        fragmentManager: FragmentManager,
        tag: String,
        selectedFragmentKey: String
    ) {
        // A new host is created on every call and shown before the key is selected; selecting the
        // key that is already selected changes nothing.
        createHost().show(fragmentManager, tag)
        selectFragment(selectedFragmentKey)
    }

    fun registerWithData(
        key: String,
        data: Bundle?,
        factory: FlowFragment.Factory
    ): MutableLiveData<Bundle?> {
        // Registering a key again replaces its factory but keeps the existing data LiveData, so
        // the new data is ignored.
        factories[key] = factory
        return dataController.getOrCreate(key, data)
    }

    fun register(key: String, factory: FlowFragment.Factory): MutableLiveData<Bundle?> =
        registerWithData(key, null, factory)

    fun attach(fragment: Fragment) {
        fragment.lifecycle.addObserver(lifecycleObserver)
        fragment.doOnStart {
            setFragmentManager(fragment.childFragmentManager)
        }
    }

    fun clearFragmentManager() {
        fragmentManagerRef?.clear()
    }

    fun getLiveData(key: String) = dataController.getLiveData(key)

    fun observeData(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Map<String, Bundle?>>
    ) {
        stateController.events
            .map { dataController.snapshot() }
            .observe(lifecycleOwner, observer)
    }

    fun unregister(key: String) {
        factories.remove(key)
        dataController.remove(key)
    }

    fun selectFragment(key: String) {
        stateController.setSelectedKey(key)
    }

    fun showSelected(selectedFragmentKey: String) {
        // Does nothing before attach reaches start or after destroy has cleared the reference.
        fragmentManagerRef?.get()?.also { manager ->
            showHost(manager, selectedFragmentKey)
        }
    }

    companion object

}
