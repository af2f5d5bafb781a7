/*
 * Shows a searchable list of address suggestions for one step of a multi-step flow. The mode
 * passed in the arguments picks both the screen title and the presenter's current step. Typed text
 * is debounced by a Timer and handed to the presenter. The presenter answers through the view
 * callbacks, which switch between the list, a status layout with its text, the progress bar and a
 * retry button. A tapped row goes back to the presenter by index, and a complete AddressModel is
 * posted as a fragment result before the screen closes.
 */
package ru.ralveno.ui.pensiontransfer.selectbirthplace

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Timer
import java.util.TimerTask
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPensionSearchBirthplaceBinding
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.pensiontransfer.selectbirthplace.adapter.SelectBirthPlaceAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

internal class SelectBirthPlaceFragment :
    BaseMultiStepFragment<SelectBirthPlaceView, SelectBirthPlacePresenter, FragmentPensionSearchBirthplaceBinding>(FragmentPensionSearchBirthplaceBinding::inflate),
    SelectBirthPlaceView,
    SelectBirthPlaceAdapter.ItemSelectedListener {

    /**
     * Resolved lazily. Its value is read only in createPresenter, where it also receives the step
     * mode.
     */
    private val presenterLazy = inject<SelectBirthPlacePresenter>()

    private val adapter = SelectBirthPlaceAdapter()

    override fun isNextButtonVisible() = false
    /**
     * Holds the pending debounced search. Each text change replaces it, and onDestroyView cancels
     * it so a queued search does not run after the view is gone.
     */
    var searchTimer: Timer? = null
    /**
     * Kept so onPause can detach the same instance onResume added. Without it, every resume would
     * stack one more watcher and fire duplicate searches.
     */
    private var searchWatcher: TextWatcher? = null

    companion object {
        private const val ARG_SELECTION_MODE = "SELECTION_MODE"
        private const val MODE_IDENTITY = 1
        private const val MODE_BIRTHPLACE = 2
        private const val MODE_IDENTITY_BP = 3

        fun newInstance(selectedMode: Int): SelectBirthPlaceFragment {
            return SelectBirthPlaceFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SELECTION_MODE, selectedMode)
                }
            }
        }

        @JvmStatic
        fun createFragment(mode: Int) = newInstance(mode)
    }

    override fun onBackPressed(): Boolean {
        with(binding) {
            ViewUtils.hideKeyboard(searchEdit.context, searchEdit.windowToken)
        }
        return super.onBackPressed()
    }

    /**
     * Passes the adapter row index to the presenter, so it refers to the list last given to
     * showSuggestions.
     */
    override fun onItemSelected(idx: Int) {
        presenter?.onItemSelected(idx)

        with(binding) {
            ViewUtils.hideKeyboard(searchEdit.context, searchEdit.windowToken)
        }
    }

    /**
     * Posted through the activity so it can be called from any thread. With no attached activity
     * the update is dropped.
     */
    override fun showSearchHint() {
        activity?.runOnUiThread {
            binding.recyclerView.visibility = View.GONE
            binding.layout.visibility = View.VISIBLE
            binding.buttonRetry.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.textView.setText(R.string.passport_inputs_search_address_default_layout_header)
        }
    }

    override fun showAddressValue(address: String) {
        with(binding) {
            searchEdit.setText(address)
            searchEdit.setSelection(address.length)
        }
    }

    override fun showEmptyState() {
        with(binding) {
            recyclerView.visibility = View.GONE
            layout.visibility = View.VISIBLE
            buttonRetry.visibility = View.GONE
            progressBar.visibility = View.GONE
            textView.setText(R.string.passport_inputs_address_choose)
        }
    }

    /**
     * Sets the layout manager, listener and adapter again on every call, then replaces the whole
     * item list. Row i is result[i], and that is the index onItemSelected reports.
     */
    override fun showSuggestions(result: List<String>) {
        activity?.runOnUiThread {
            binding.recyclerView.visibility = View.VISIBLE
            binding.layout.visibility = View.GONE
            binding.buttonRetry.visibility = View.GONE
            binding.recyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter.setItemSelectedListener(this)
            adapter.setItems(result.toMutableList())
            binding.recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    override fun showCompleteAddress(addresses: AddressModel) {
        // The request key and the bundle key are both "address", and the receiving side must use
        // that same key. The back press then pops this screen so the result is delivered.
        setFragmentResult("address", bundleOf("address" to addresses))
        activity?.onBackPressed()
    }

    override fun statusBarColor(): Int = R.color.dark_indigo

    override fun showProgress() {
        activity?.runOnUiThread {
            with(binding) {
                layout.visibility = View.VISIBLE
                buttonRetry.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                textView.setText(R.string.passport_inputs_search_address_fail)
            }
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            binding.layout.visibility = View.GONE
        }
    }

    override fun showError() {
        activity?.runOnUiThread {
            with(binding) {
                recyclerView.visibility = View.GONE
                layout.visibility = View.VISIBLE
                textView.setText(R.string.nav_error)
                buttonRetry.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                // Retry repeats the search with whatever text is in the field right now, then
                // hides the error layout until the presenter reports again.
                buttonRetry.setDebouncedClickListener {
                    presenter?.onSearchQueryChanged(searchEdit.text.toString())
                    layout.visibility = View.GONE
                    buttonRetry.visibility = View.GONE
                }
            }
        }
    }

    override fun showAddressPrompt() {
        Toast.makeText(this.requireContext(), 2132020967, Toast.LENGTH_LONG).show()
    }

    override fun onPause() {
        // Detaches the watcher while paused, so text restored or set in the background does not
        // start searches. A timer already scheduled is not cancelled here.
        searchWatcher?.let { binding.searchEdit.removeTextChangedListener(it) }
        searchWatcher = null
        super.onPause()
    }

    override fun onDestroyView() {
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resets the presenter to an empty query on every resume. This runs before the watcher is
        // attached, so it is sent at once and not debounced.
        presenter?.onSearchQueryChanged("")
        with(binding) {
            searchWatcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Debounce: keystrokes "M", "Mo", "Mos" typed within 500 ms each cancel the
                    // previous timer, so only one search runs, 500 ms after the last key.
                    searchTimer?.cancel()
                    searchTimer?.purge()
                    searchTimer = Timer("startSearch").apply {
                        schedule(object : TimerTask() {
                            override fun run() {
                                // Runs on the Timer's own background thread. s is the live
                                // Editable, so this reads the field's text at the moment the timer
                                // fires.
                                presenter?.onSearchQueryChanged(s.toString())
                            }
                        }, 500)
                    }
                    binding.searchClear.visibility = if (s.toString().isNotBlank()) View.VISIBLE else View.GONE
                }
            }.also { searchEdit.addTextChangedListener(it) }
            searchClear.setDebouncedClickListener {
                // Clearing goes through afterTextChanged with empty text. That hides this button
                // and schedules a search for "".
                searchEdit.setText(null)
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so MODE_IDENTITY is used only when the fragment
     * has no arguments at all.
     */
    override fun createPresenter() = presenterLazy.value.apply { setCurrentStep(arguments?.getInt(ARG_SELECTION_MODE) ?: MODE_IDENTITY) }

    override fun close() {
        with(binding) {
            ViewUtils.hideKeyboard(searchEdit.context, searchEdit.windowToken)
        }
        activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key (0), null arguments or an unknown mode all fall through to the generic
        // city title.
        setTitleRes(
            when (arguments?.getInt(ARG_SELECTION_MODE)) {
                MODE_BIRTHPLACE -> R.string.title_birth_address
                MODE_IDENTITY -> R.string.title_address
                MODE_IDENTITY_BP -> R.string.title_identity_bp_period
                else -> R.string.title_choose_city
            },
        )
    }
}
