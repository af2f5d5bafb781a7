/*
 * Screen where the user types an address and picks one of the suggested addresses, which is then
 * returned to the calling screen. Each edit of addressSearch goes to viewModel.onQueryChanged. The
 * view model sends back view states, which handleViewState applies to the adapter, the toolbar or
 * the activity result. The title and the starting query come in as fragment arguments and are
 * passed on to the view model. launchForResult writes these arguments and opens a host activity.
 * When an address is picked, the host activity returns it with RESULT_OK under the "address_model"
 * extra.
 */
package ru.ralveno.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding2.widget.RxTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.databinding.FragmentAddressSelectorBinding
import ru.ralveno.ui.address.adapter.AddressSelectorAdapter
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setDebouncedClickListener
class AddressSelectorFragment : BaseMvvmFragment<FragmentAddressSelectorBinding>(FragmentAddressSelectorBinding::inflate), ColoredStatusBar {

    /**
     * Read from the fragment arguments under the keys that buildArguments writes, so both values
     * are present when the screen is opened through launchForResult.
     */
    private val screenTitle by argument<String>(KEY_SCREEN_TITLE)
    private val preselectedQuery by argument<String>(KEY_PRESELECTED_QUERY)

    /**
     * The parameters must stay in this order, title first and query second, because they fill the
     * first two parameters of the view model constructor.
     */
    override val viewModel: AddressSelectorViewModel by viewModel { parametersOf(screenTitle, preselectedQuery) }

    /**
     * When a full address is clicked, the selection ends. A partial address is instead copied into
     * the search field with a trailing space, for example "Lenina " after clicking "Lenina", and
     * the cursor moves to the end. The text change then starts a narrower search. Stable ids are
     * set here, before the adapter is attached to the list.
     */
    private val adapter = AddressSelectorAdapter {
        binding.run {
            if (it.isFull()) {
                viewModel.onAddressSelected(it)
            } else {
                val text = "${it.addressValue} "
                addressSearch.setText(text)
                addressSearch.setSelection(text.length)
                addressSearch.requestFocus()
            }
        }
    }.apply { setHasStableIds(true) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            addressesList.adapter = adapter
            // RxTextView emits the current text as soon as the subscription starts. So when the
            // screen opens, onQueryChanged is called with the empty field, the list is cleared and
            // the clear button is dimmed.
            RxTextView.textChanges(addressSearch)
                .doOnNext { text ->
                    // The clear button is only active while there is text to clear
                    if (!text.isNullOrEmpty()) {
                        // ivLoading works as the clear button. It is fully visible and clickable
                        // only while there is text; otherwise it fades to 0.2 alpha and ignores
                        // taps.
                        ivLoading.animate().setDuration(150).alpha(1f)
                        ivLoading.isClickable = true
                    } else {
                        ivLoading.animate().setDuration(150).alpha(0.2f)
                        ivLoading.isClickable = false
                    }
                }
                .subscribe { viewModel.onQueryChanged(it) }

            // Clearing the field emits empty text, and onQueryChanged then empties the suggestion
            // list at once.
            ivLoading.setDebouncedClickListener {
                addressSearch.text.clear()
            }
        }

        observeViewState()
    }

    private fun observeViewState() {
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // A new view receives the last state again.
        viewModel.viewState.observe(viewLifecycleOwner) { state -> handleViewState(state) }
    }

    private fun handleViewState(state: AddressSelectorViewState) {
        when (state) {
            is SetAddresses -> adapter.setAddresses(state.addresses)
            is OnAddressSelected -> {
                // The caller reads the address under this key. Dispatching back then closes the
                // host activity, which delivers the result.
                val intent = Intent().putExtra("address_model", state.address)
                activity?.setResult(Activity.RESULT_OK, intent)
                (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }

            is SetScreenTitle -> binding.toolbar.title = screenTitle
            is SetPreselectedQuery -> binding.addressSearch.setText(preselectedQuery)
        }
    }

    // Color resource id
    override fun statusBarColor(): Int = 2131100718

    companion object {

        /**
         * Makes createFragment a static method for Java callers. It behaves exactly like
         * newFragment.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment = newFragment(bundle)

        fun newFragment(extras: Bundle): Fragment {
            val fragment = AddressSelectorFragment()
            fragment.arguments = extras
            return fragment
        }

        private fun buildArguments(
            preselectedQuery: String, screenTitle: String,
        ) = Bundle().apply {
            putString(KEY_PRESELECTED_QUERY, preselectedQuery)
            putString(KEY_SCREEN_TITLE, screenTitle)
        }

        fun launchForResult(
            fragment: Fragment,
            requestCode: Int,
            preselectedQuery: String = "",
            screenTitle: String = "Укажите адрес",
        ) {
            // If the fragment has no context, the elvis return leaves launchForResult and nothing
            // is started.
            ActivityUtils.startFragmentForResultSafely(
                fragment,
                LeafHolderActivity.IntentBuilder(fragment.context ?: return)
                    .hideActionBar(true)
                    .animationType(LeafHolderActivity.AnimationType.MODAL)
                    .build(AddressSelectorFragment::class.java, buildArguments(preselectedQuery, screenTitle)),
                requestCode,
            )
        }
    }
}

/**
 * These keys are shared by buildArguments and the argument delegates, so changing one breaks the
 * lookup.
 */
private const val KEY_SCREEN_TITLE = "screen_title"
private const val KEY_PRESELECTED_QUERY = "preselected_query"
