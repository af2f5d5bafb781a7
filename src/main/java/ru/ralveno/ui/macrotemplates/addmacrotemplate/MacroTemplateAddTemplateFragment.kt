/*
 * Lets the user name a macro template and pick its address from search suggestions before saving
 * it. Edits and focus changes in the address field start searches in the view model. The view
 * model answers through its state LiveData, and handleViewState sends each state to the suggestion
 * list, the field error, the progress or error dialogs, the "already exists" bottom sheet, or
 * navigation to the created template. The save button is enabled only while both fields are
 * non-empty and addressFound is true, and any address edit clears that flag until a search result
 * matches the text.
 */
package ru.ralveno.ui.macrotemplates.addmacrotemplate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentMacroTemplateAddTemplateBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsMediator
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

class MacroTemplateAddTemplateFragment : BaseMvvmFragment<FragmentMacroTemplateAddTemplateBinding>(FragmentMacroTemplateAddTemplateBinding::inflate), MacroTemplateAddAdapter.Listener {

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            val fragment: Fragment = MacroTemplateAddTemplateFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private val viewModelLazy by viewModel<MacroTemplateAddTemplateViewModel>()
    override val viewModel: MacroTemplateAddTemplateViewModel get() = viewModelLazy

    private val mediatorLazy by inject<PaymentsMediator>()
    private val mediator get() = mediatorLazy

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached to the
     * list whenever the view is recreated.
     */
    private val adapter = MacroTemplateAddAdapter(this)

    /**
     * Assigned in observeAddressInput from onViewCreated; onDestroy disposes it, so the view must
     * have been created before the fragment is destroyed.
     */
    private lateinit var addressTextObservable: Disposable
    /**
     * Kept so onStop can dismiss the bottom sheet.
     */
    private var bottomSheetDialog: DialogFragment? = null

    // True when the entered address matches one of the suggested addresses
    private var addressFound: Boolean = false

    /**
     * Setting the text fires the address watcher, which clears addressFound; the debounced stream
     * then searches again, and the result matches the chosen suggestion and sets the flag back.
     */
    override fun onAddressSelected(address: String) = with(binding) {
        descriptionInput.editText.setText(address)
        descriptionInput.editText.setSelection(descriptionInput.editText.length())
    }

    private fun setupAddButton() = with(binding) {
        // Starts disabled; only updateAddButton enables it.
        saveButton.isEnabled = false
        saveButton.setDebouncedClickListener { submitTemplate(this) }
    }

    private fun submitTemplate(binding: FragmentMacroTemplateAddTemplateBinding) = binding.run {
        viewModel.createTemplate(nameInput.editText.text.toString(), descriptionInput.editText.text.toString())
    }

    private fun setupTemplateNameInput() = binding.nameInput.run {
        setLabel(getString(R.string.macro_template_add_template_name_hint))
        editText.setSingleLine()
        addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Name edits re-evaluate the button but do not touch addressFound.
                updateAddButton()
            }
        })
    }

    private fun setupAddressInput() = binding.descriptionInput.run {
        setLabel(getString(R.string.macro_template_add_template_address_hint))

        editText.setSingleLine()

        addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any address edit invalidates the earlier match until a new search result
                // confirms it.
                addressFound = false
                updateAddButton()
            }
        })

        // Gaining focus searches at once with the current text, without waiting for the debounce;
        // losing focus hides the suggestions.
        editTextFocusState.observe(viewLifecycleOwner) {
            if (it.hasFocus) {
                viewModel.searchAddress(editText.text.toString())
            } else {
                adapter.submitList(emptyList())
            }
        }

    }

    private fun setupAddressList() {
        binding.list.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@MacroTemplateAddTemplateFragment.adapter
        }
    }


    private fun observeAddressInput() {
        // Each change clears the field error at once, but the 500 ms debounce passes on only the
        // last text after a pause, so quickly typing "abc" gives one search for "abc".
        val addressTextChanges = RxTextView.textChanges(binding.descriptionInput.editText)
                .doOnNext { binding.descriptionInput.setError(null) }
                .subscribeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

        // If the stream fails, the address field is emptied; the subscription ends after that
        // error.
        addressTextObservable = addressTextChanges.subscribe({ viewModel.searchAddress(it.toString()) }, { binding.descriptionInput.setText(StringBuilder("")) })
    }

    private fun showErrorDialog() {
        dialogManager.showMessage(R.string.default_error_str, false)
    }

    private fun observeViewState() = viewModel.state.observe(viewLifecycleOwner) {
        handleViewState(it)
    }

    private fun handleViewState(state: AddMacroTemplateViewState) = when (state) {
        is AddMacroTemplateViewState.ShowMacroTemplate -> openMacroTemplate(state.macroTemplateId)
        is AddMacroTemplateViewState.ShowSearchResults -> showSearchResults(state.result)
        is AddMacroTemplateViewState.ShowError -> showErrorDialog()
        is AddMacroTemplateViewState.ShowLoading -> showLoading()
        is AddMacroTemplateViewState.ShowExistDialog -> showExistDialog()
    }


    private fun setupViews() {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        binding.closeButton.setDebouncedClickListener { closeScreen() }
        setupAddButton()
        setupTemplateNameInput()
        setupAddressInput()
        setupAddressList()
    }

    private fun closeScreen() {
        activity?.finish()
    }

    private fun openMacroTemplate(macroTemplateId: String) {
        // Hides the progress shown while saving and disables the button so the template cannot be
        // submitted twice.
        dialogManager.dismissDialog()
        binding.saveButton.isEnabled = false
        val fragment = mediator.getFavoritesFragment()
        val args = mediator.buildMacroTemplateArguments(macroTemplateId)
        // With no context attached nothing is started and the activity stays open.
        context?.let {
            val intent = LeafHolderActivity.IntentBuilder(it)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(fragment::class.java, args)
            ActivityUtils.startActivitySafely(it, intent)
            activity?.finish()
        }
    }

    private fun showExistDialog() {
        // Both the button and any other dismissal end in the dismiss listener, which also closes
        // the progress dialog left from saving.
        bottomSheetDialog = BottomSheetInfo.Builder(requireContext())
                .setTitle(getString(R.string.macro_template_add_template_exist_title))
                .setContentText(getString(R.string.macro_template_add_template_exist_message))
                .setButton(R.string.common_clear, object : BottomSheetInfo.OnButtonClickListener {
                    override fun onClick(bottomSheetInfo: BottomSheetInfo) = bottomSheetInfo.dismissAllowingStateLoss()
                })
                .setOnDismissListener {
                    dialogManager.dismissDialog()
                }
                .build()
        bottomSheetDialog?.show(childFragmentManager, BottomSheetInfo::class.java.simpleName)

    }


    private fun showSearchResults(addresses: List<String>) = with(binding) {
        val searchText = descriptionInput.editText.text.toString().lowercase()
        if (addresses.isNotEmpty()) {
            adapter.submitList(addresses)
            // The comparison ignores case, so the lowercasing above does not change it.
            // addressFound is only updated when there are results; with an empty list it keeps its
            // value, which is false after any edit.
            addressFound = addresses.any { it.equals(searchText, ignoreCase = true) }
        } else {
            adapter.submitList(emptyList())
        }

        // For example, the text "main st" with results ["Main St 1"] has no exact match and shows
        // the "choose address" error; no results shows the address error instead; an empty field
        // shows no error.
        if (searchText.isNotEmpty() && !addressFound) {
            if (addresses.isNotEmpty()) {
                descriptionInput.setError(getString(R.string.macro_template_choose_address))
            } else {
                descriptionInput.setError(getString(R.string.macro_template_add_template_address_error))
            }
        }
        updateAddButton()
    }

    private fun showLoading() {
        dialogManager.showProgress()
    }

    private fun updateAddButton() = with(binding) {
        // With name "Home", address "Main St 1" and addressFound true, the button is enabled;
        // clearing either field or editing the address disables it.
        saveButton.isEnabled = nameInput.editText.length() > 0 && descriptionInput.editText.length() > 0 && addressFound
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.common_toolbar)
        setupViews()
        observeViewState()
        // The Rx stream is subscribed after the view is set up, because it reads binding and its
        // results go through the state observer.
        observeAddressInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in onDestroy rather than onDestroyView, so the subscription lasts as long as
        // the fragment.
        addressTextObservable.dispose()
    }

    override fun onStop() {
        super.onStop()
        // Dismissed with state loss allowed, so the sheet does not stay open after the screen
        // stops.
        bottomSheetDialog?.dismissAllowingStateLoss()
    }
}
