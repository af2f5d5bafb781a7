/*
 * Lets the user choose whether a transfer repeats on chosen days ("DAYS") or monthly ("MONTHLY"),
 * then returns the choice to the host activity as its result and finishes that activity. Callers
 * build arguments with createArguments or createFragment and decode the result intent with
 * parseResult, which reads the same key.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSelectScheduleTypeBinding
import ru.ralveno.ui.base.fragment.BaseFragment

class SelectScheduleTypeFragment :
    BaseFragment<FragmentSelectScheduleTypeBinding>(FragmentSelectScheduleTypeBinding::inflate),
    BaseFragment.ActivityTitleProvider {

    private var scheduleType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the key is absent or holds null, as createFragment(null) makes it, the field falls
        // back to "MONTHLY".
        scheduleType = requireArguments().getString(ARG_SCHEDULE_TYPE, "MONTHLY")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()

    }

    private fun bindListeners() {
        binding.firstLayout.setOnClickListener(::onDaysClicked)
        binding.secondLayout.setOnClickListener(::onMonthlyClicked)
    }

    private fun onDaysClicked(v: View) {
        onTypeSelected(v)
    }

    private fun onMonthlyClicked(v: View) {
        onTypeSelected(v)
    }

    /**
     * Maps the clicked row to a schedule code: first_layout gives "DAYS" and second_layout gives
     * "MONTHLY"; any other id does nothing.
     */
    private fun onTypeSelected(view: View) {
        when (view.id) {
            R.id.first_layout -> returnResult("DAYS")
            R.id.second_layout -> returnResult("MONTHLY")
        }
    }


    override fun getActivityTitle(): String {
        return "Повторять перевод"
    }

    fun cancelSelection() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * A null type cancels instead. Otherwise the code is put under the key that parseResult reads,
     * and the host activity is finished.
     */
    fun returnResult(scheduleType: String?) {
        if (scheduleType == null) {
            cancelSelection()
            return
        }
        val intent = Intent()
        intent.putExtra(ARG_SCHEDULE_TYPE, scheduleType)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    companion object {
        private const val ARG_SCHEDULE_TYPE = "SCHEDULE_TYPE_KEY"

        fun createArguments(scheduleType: String?): Bundle {
            return Bundle().apply {
                putString(ARG_SCHEDULE_TYPE, scheduleType)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            val fragment = SelectScheduleTypeFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            } else {
                fragment.arguments = createArguments(null)
            }
            return fragment
        }

        /**
         * Returns null when there is no result intent or it carries no schedule type, for example
         * after cancelSelection.
         */
        fun parseResult(data: Intent?): String? {
            return data?.getStringExtra(ARG_SCHEDULE_TYPE)
        }
    }
}
