/*
 * Feeds a ViewPager2 with flow fragments, one page per entry of the factory map, with positions
 * following the map's key order. Each key's fragment is created once by its factory and cached
 * until the adapter leaves its RecyclerView, and LiveData from the data controller is bound to it
 * through doOnStart. getKeyAt and getPositionOf translate between positions and keys so the host
 * can keep the selected key and the pager in sync.
 */
package ru.ralveno.ui.fragmentflow

import ru.ralveno.ui.fragmentflow.Utils.doOnStart
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentFlowPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val viewModel: FragmentFlowHostViewModel
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(fragment: Fragment, viewModel: FragmentFlowHostViewModel) : this(
        fragment.childFragmentManager,
        fragment.lifecycle,
        viewModel
    )

    private val factories = viewModel.factories
    /**
     * Cache of created fragments by key; cleared in onDetachedFromRecyclerView.
     */
    private val fragments = HashMap<String, FlowFragment>()

    private fun getFlowFragment(position: Int): FlowFragment {
        // A position at or past the factory count has no key and throws here.
        val fragmentKey = getKeyAt(position) ?: throw KotlinNullPointerException(
            "Unable to get FlowFragment key by position $position. Fragment key is null"
        )
        return getFragmentByKey(fragmentKey)
    }

    private fun getFragmentByKey(fragmentKey: String): FlowFragment {
        if (fragmentKey in fragments) {
            val fragment = fragments[fragmentKey] ?: throw KotlinNullPointerException(
                "FlowFragment by key $fragmentKey is null"
            )
            // A cached fragment is bound only to LiveData the data controller already has, while a
            // new fragment in createFragment gets one through getLiveData.
            val data = viewModel.dataController.findLiveData(fragmentKey)
            if (data != null && fragment is Fragment) {
                fragment.doOnStart {
                    bindFragmentData(fragment, data)
                }
            }
            return fragment
        }

        return createFragment(fragmentKey)
    }

    private fun bindFragmentData(
        fragment: FlowFragment,
        data: MutableLiveData<*>
    ) {
        @Suppress("UNCHECKED_CAST") fragment.bindData(data as MutableLiveData<Bundle?>)
    }

    private fun createFragment(key: String): FlowFragment {
        val factory = factories[key] ?: throw KotlinNullPointerException(
            "FlowFragment.Factory by key $key is null"
        )
        val fragment = factory.create()
        // Factories may return any FlowFragment, but the pager needs a Fragment.
        if (fragment !is Fragment) {
            throw Exception(
                "FlowFragment is not instance of ${Fragment::class.java.name}"
            )
        }

        val data = viewModel.dataController.getLiveData(key)
        fragment.doOnStart {
            bindNewFragmentData(fragment, data)
        }

        fragments[key] = fragment
        return fragment
    }

    private fun bindNewFragmentData(
        fragment: FlowFragment,
        data: MutableLiveData<*>
    ) {
        @Suppress("UNCHECKED_CAST") fragment.bindData(data as MutableLiveData<Bundle?>)
    }

    /**
     * Position N is the N-th key in the map's iteration order, e.g. position 0 is the first key;
     * getPositionOf gives -1 for a key not in the map.
     */
    fun getKeyAt(position: Int): String? = factories.keys.elementAtOrNull(position)
    fun getPositionOf(fragmentKey: String): Int = factories.keys.indexOf(fragmentKey)
    override fun getItemCount(): Int = factories.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // After clearing, the next request for any key builds a new fragment through its factory.
        fragments.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Overload of the private key-based createFragment; FragmentStateAdapter calls this one with a
     * position.
     */
    override fun createFragment(position: Int): Fragment {
        val flowFragment = getFlowFragment(position)
        if (flowFragment !is Fragment) {
            throw Exception(
                "FlowFragment is not instance of ${Fragment::class.java.name}"
            )
        }
        return flowFragment
    }
}
