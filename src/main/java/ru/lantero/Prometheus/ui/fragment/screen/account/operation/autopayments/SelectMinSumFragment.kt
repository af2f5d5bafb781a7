/*
 * Presents the minimum-sum choices passed in its arguments and returns the chosen one as the
 * hosting activity's result. Callers build the arguments with createArguments, create the fragment
 * with createFragment, and read the choice back with getMinSumFromResult. onCreate restores the
 * list, and onViewCreated builds the adapter and fills it. onResume and onPause attach and detach
 * the click handler, so taps finish the activity only while the fragment is resumed. A tap sets
 * RESULT_OK with the chosen string, cancel sets RESULT_CANCELED, and both finish the activity.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSelectMinSumBinding
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.utils.view.ViewUtils

class SelectMinSumFragment : BaseFragment<FragmentSelectMinSumBinding>(FragmentSelectMinSumBinding::inflate) {

    private var minSum: String = ""
    private var minSumList: List<Any>? = null
    private var adapter: MinSumAdapter? = null

    companion object {
        private const val EXTRA_MIN_SUM = "EXTRA_MIN_SUM"
        private const val EXTRA_MIN_SUM_LIST = "EXTRA_MIN_SUM_LIST"
        private const val INTENT_EXTRA_MIN_SUM = "INTENT_EXTRA_MIN_SUM"

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {
            val fragment = SelectMinSumFragment()
            arguments?.let { fragment.arguments = it }
            return fragment
        }

        fun createArguments(minSum: String?, minSumList: List<Any>): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_MIN_SUM, minSum)
            // The list is copied into an ArrayList so it can be stored in the bundle as a
            // Serializable.
            bundle.putSerializable(EXTRA_MIN_SUM_LIST, ArrayList(minSumList))
            return bundle
        }

        fun getMinSumFromResult(data: Intent?): String? {
            return data?.getStringExtra(INTENT_EXTRA_MIN_SUM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        minSum = requireArguments().getString(EXTRA_MIN_SUM).toString()
        // Reads back the ArrayList stored by createArguments. A missing entry leaves the field
        // null, and onViewCreated treats that as an empty list.
        minSumList = requireArguments().getSerializable(EXTRA_MIN_SUM_LIST) as List<Any>?
    }

    override fun onPause() {
        super.onPause()
        adapter?.setClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the adapter already exists when the handler is
        // attached here.
        adapter?.setClickListener { minSum ->
            finishWithMinSum(minSum)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = binding.rvMinSumList

        adapter = MinSumAdapter(recycler)
        binding.rvMinSumList.adapter = adapter

        // The fallback keeps null away from setMinSums, which requires a non-null list.
        adapter?.setMinSums(minSumList ?: emptyList())

        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.LightComponents_White1)
    }

    fun cancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    fun finishWithMinSum(minSum: String?) {
        // A null choice takes the same path as cancel, so the caller gets RESULT_CANCELED and no
        // extra.
        if (minSum == null) {
            cancel()
            return
        }
        val data = Intent()
        // This is the same key that getMinSumFromResult reads on the caller's side.
        data.putExtra(INTENT_EXTRA_MIN_SUM, minSum)
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }
}
