package ru.ralveno.ui.widgets.textinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import ru.ralveno.coreui.databinding.SearchBarLayoutBinding
import ru.ralveno.utils.ActivityUtils

/**
 * Used by the search screens and their bindings:
 * a search field over search_bar_layout. The trailing icon clears the query and shows only while
 * there is one; the keyboard's action confirms the query.
 */
class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var searchBarLayoutBinding: SearchBarLayoutBinding? =
        SearchBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        private set

    private var queryChanged: ((CharSequence?) -> Unit)? = null
    private var queryConfirmed: (() -> Unit)? = null
    private var isEmpty = true
    private var listening = false

    /** While set, the clear icon stays hidden whatever the query. */
    var disableVisibilityIconFor = false
        set(value) {
            field = value
            updateTrailingIcon()
        }

    var hint: CharSequence?
        get() = searchBarLayoutBinding?.inputLayout?.hint
        set(value) {
            searchBarLayoutBinding?.inputLayout?.hint = value
        }

    init {
        init()
    }

    /** Wires the field once; later calls do nothing. */
    fun init() {
        val binding = searchBarLayoutBinding ?: return
        if (listening) return
        listening = true
        binding.inputField.doOnTextChanged { text, _, _, _ ->
            setEmpty(text.isNullOrEmpty())
            queryChanged?.invoke(text)
        }
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            val confirm = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            if (confirm) queryConfirmed?.invoke()
            confirm
        }
        binding.trailingIcon.setOnClickListener { clearText() }
        updateTrailingIcon()
    }

    fun setHint(@StringRes hintRes: Int) {
        hint = context.getString(hintRes)
    }

    fun setOnSearchQueryChangedListener(listener: (CharSequence?) -> Unit) {
        queryChanged = listener
    }

    fun setOnSearchQueryConfirmedListener(listener: () -> Unit) {
        queryConfirmed = listener
    }

    fun setEmpty(empty: Boolean) {
        isEmpty = empty
        updateTrailingIcon()
    }

    fun setEmptyState(empty: Boolean) = setEmpty(empty)

    fun clearText() {
        searchBarLayoutBinding?.inputField?.text = null
    }

    /**
     * The initial state has no query, no focus and no keyboard: an emptied field goes back to it, while a short query
     * being typed keeps its text, focus and keyboard (clearing it here would call the query listener again).
     */
    fun setInitialState(initial: Boolean) {
        if (initial && searchBarLayoutBinding?.inputField?.text.isNullOrEmpty()) {
            searchBarLayoutBinding?.inputField?.clearFocus()
            ActivityUtils.hideKeyboardFromView(this, true)
        }
    }

    /** In the default mode the field shows no search under way: no focus and no keyboard. */
    fun setDefaultMode(default: Boolean) {
        if (default) {
            searchBarLayoutBinding?.inputField?.clearFocus()
            ActivityUtils.hideKeyboardFromView(this, true)
        }
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchBarLayoutBinding?.inputField?.isEnabled = enabled
    }

    private fun updateTrailingIcon() {
        searchBarLayoutBinding?.trailingIcon?.isVisible = !isEmpty && !disableVisibilityIconFor
    }
}
