/*
 * Binds a phone-number input and an optional contacts list, whose contacts come from the wrapper's
 * "contacts" payload. Typing digits sets the wrapper value and notifies the listener. Once the
 * text has a Latin or Cyrillic letter and contacts exist, the holder switches to a name search,
 * and edits in a separate edit text then only filter the list. Picking a contact ends the search,
 * puts its number in the input and rebinds. The searching flag, selected contact and saved list
 * scroll state are shared by all these paths.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import android.graphics.Color
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import ru.lantero.Prometheus.databinding.ItemFocusedAddressBookBinding
import ru.ralveno.data.models.phone.PhoneContact
import ru.ralveno.data.models.postbankdbo.model.payments.operation.BindingModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.adapter.AddressBookAdapter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.TextFocusedWrapper
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.glide.PochtaGlide

class AddressBookFocusedViewHolder(val binding: ItemFocusedAddressBookBinding) :
    BaseFocusedViewHolder<TextFocusedWrapper>(binding.root) {
    /**
     * While this flag is true, changes in the main input do not touch the wrapper, and changes in
     * the edit text drive the filter.
     */
    private var searching: Boolean = false
    private var hasContacts = false
    private var layoutState: Parcelable? = null
    /**
     * Saves the list's layout state on every scroll so onWrapperBound can restore it, and hides
     * the keyboard only on vertical movement.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager: RecyclerView.LayoutManager? = binding.contactsRecyclerView.layoutManager
            layoutState = layoutManager?.onSaveInstanceState()
            if (dy != 0) {
                hideKeyboard()
            }
        }
    }
    private var selectedContact: PhoneContact? = null
    private var textDisposable: Disposable? = null

    /**
     * Edit-text changes are ignored unless a name search is running, and the subscription lives in
     * disposables for the holder's lifetime.
     */
    init {
        RxTextView.textChanges(binding.editText)
            .filter { searching }
            .subscribe { onQueryChanged(it) }
            .also { disposables.add(it) }
    }

    override fun onFocusGained() {
        if (binding.input.isReadOnly) {
            hideKeyboard()
        } else {
            binding.input.requestInputFocus()
        }
    }

    override fun isFocusable(): Boolean = true

    override fun showError(error: String?) {
        binding.input.setError(error)
    }

    override fun onWrapperChanged(wrapper: TextFocusedWrapper) {
        binding.input.setValue(wrapper.value)
    }

    override fun onWrapperCleared(wrapper: TextFocusedWrapper) {
        binding.input.apply {
            bind(wrapper.parameter, wrapper.isFocused || wrapper.isValid, false, true, false)
            setEditable(true)
        }
    }

    /**
     * Emptying the search text ends the search and hides the name row, and the filter still runs
     * with an empty string.
     */
    private fun onQueryChanged(sequence: CharSequence?) {
        binding.phoneNameClear.setVisible(sequence?.isNotEmpty() == true)
        if (sequence.isNullOrEmpty()) {
            searching = false
            setPhoneNameVisible(false)
        }
        applyFilter(sequence?.toString())
    }

    /**
     * The filter call is posted to the list's queue, and it is skipped when the adapter is absent
     * or is not an AddressBookAdapter.
     */
    private fun applyFilter(filter: String?) {
        binding.contactsRecyclerView.post {
            (binding.contactsRecyclerView.adapter as? AddressBookAdapter)?.filter(filter ?: "")
        }
    }

    /**
     * Focuses the edit text and puts the cursor after the new text, so "ab" leaves the cursor at
     * 2.
     */
    private fun setPhoneText(s: String) {
        binding.editText.requestFocus()
        binding.editText.setText(s)
        binding.editText.setSelection(s.length)
    }

    private fun setPhoneNameVisible(visible: Boolean) {
        binding.phoneNameGroup.setVisible(visible)
        // Each call replaces the clear listener, and clearing the text re-enters onQueryChanged
        // with empty input, which ends the search.
        binding.phoneNameClear.setOnClickListener { binding.editText.text.clear() }
    }

    private fun updateHint() {
        // A fixed hint is shown whenever no contact is selected.
        val name = selectedContact?.name ?: "Номер телефона или имя"
        binding.input.setHint(name)
    }

    override fun bind(wrapper: TextFocusedWrapper, listener: FocusedChildListener) {
        // Drops the previous subscription so a recycled holder never writes into a wrapper it no
        // longer shows.
        textDisposable?.dispose()
        textDisposable = binding.input.textChanges
            .filter { binding.input.parameterKey == wrapper.name }
            .filter { !searching }
            .subscribe {
                // Any text that differs from the chosen contact's number forgets that contact,
                // which restores the default hint and shows the list again if contacts exist.
                if (it?.toString() != selectedContact?.number) {
                    selectedContact = null
                    updateHint()
                    binding.contactsRecyclerView.setVisible(hasContacts && selectedContact == null)
                }
                // Letters in the input switch to searching contacts by name
                val phoneSearch = it.toString().contains("[a-zA-Z\u0410-\u042f\u0430-\u044f]".toRegex()) &&
                    it != null && wrapper.getPayload("contacts") != null
                // Focus moves only on a switch between modes. Entering the search copies the text
                // without digits, brackets, dashes or pluses, so "12ab" becomes "ab", posted to
                // the edit text. Leaving the search refocuses the input.
                if (phoneSearch != searching) {
                    if (phoneSearch) {
                        val phone = it.toString().replace("[0-9()\\-+]".toRegex(), "")
                        binding.editText.post {
                            setPhoneText(phone)
                        }
                    } else {
                        binding.input.requestFocus()
                        binding.input.requestInputFocus()
                    }
                    setPhoneNameVisible(phoneSearch)
                }
                searching = phoneSearch
                // Only number-mode text becomes the wrapper value, and null text is stored as an
                // empty string.
                if (!searching) {
                    wrapper.value = ValueWrapper(it?.toString() ?: "")
                    listener.onWrapperChanged(wrapper)
                }
                applyFilter(it?.toString())
            }

        binding.input.getEditorActionSubject().subscribe { listener.onUpdateRequested() }.also { disposables.add(it) }
        // On rebind the filter is reapplied from whichever field currently holds the query.
        if (searching) {
            applyFilter(binding.editText.text.toString())
        } else {
            applyFilter(binding.input.binding.inputField.text.toString())
        }
    }

    /**
     * Derives visibility from the payloads. The list shows only with contacts and no selected
     * contact, the contact button only without contacts, and the binding group only with an
     * "operator" BindingModel and no value error.
     */
    override fun onWrapperBound(wrapper: TextFocusedWrapper) {
        val hasError = wrapper.value?.error != null
        hasContacts = wrapper.getPayload("contacts") != null
        val model: BindingModel? = wrapper.getPayload("operator") as? BindingModel
        val list = binding.contactsRecyclerView
        binding.contactsRecyclerView.setVisible(hasContacts && selectedContact == null)
        binding.focusedTextProgress.setVisible(wrapper.isEnabled)
        binding.disabledOverlay.disabledView.setVisible(wrapper.isValid)
        binding.contactButtonGroup.setVisible(!hasContacts)
        binding.contactButtonGroup.setOnClickListener { childListener?.onFieldChanged(wrapper.name) }
        var adapter = list.adapter as? AddressBookAdapter
        // The adapter is created once. Its click callback ends the search, stores the contact,
        // writes its number into the input and reruns this method to refresh visibility and hint.
        if (hasContacts && adapter == null) {
            @Suppress("UNCHECKED_CAST")
            val contacts = wrapper.getPayload("contacts") as LinkedHashMap<String, PhoneContact>
            adapter = AddressBookAdapter(contacts.values.toList()) {
                searching = false
                setPhoneNameVisible(false)
                selectedContact = it
                binding.input.setValue(ValueWrapper(it.number))
                onWrapperBound(wrapper)
            }
        }
        updateHint()
        if (hasContacts) {
            if (binding.contactsRecyclerView.adapter == null) {
                binding.contactsRecyclerView.adapter = adapter
            }
            // Restores the scroll position captured by scrollListener.
            layoutState?.let {
                val layoutManager: RecyclerView.LayoutManager? = binding.contactsRecyclerView.layoutManager
                layoutManager?.onRestoreInstanceState(it)
            }
            binding.contactsRecyclerView.setHasFixedSize(true)
            // Removing before adding keeps exactly one copy of scrollListener attached across
            // repeated binds.
            binding.contactsRecyclerView.removeOnScrollListener(scrollListener)
            binding.contactsRecyclerView.addOnScrollListener(scrollListener)
        }
        binding.bindingGroup.setVisible(model != null && !hasError)
        model?.let {
            binding.bindingIcon.setVisible(!it.imageName.isNullOrEmpty())
            it.imageName?.let { imageName ->
                PochtaGlide.loadThumbnail(itemView.context, imageName).into(binding.bindingIcon)
            }
            binding.subtitle.text = it.text
            binding.title.text = it.hint
            // Read-only models get no divider and a transparent background instead of white.
            binding.bindingDivider.setVisible(!it.readOnly)
            binding.bindingGroup.setBackgroundColor(
                if (!it.readOnly) Color.WHITE else Color.TRANSPARENT
            )
        }
    }

    companion object
}
