/*
 * Links a text input in the focused payment form to its wrapper in both directions. bind
 * subscribes to the input's text changes and editor actions and adds both subscriptions to
 * disposables. A text edit overwrites the wrapper value and reports onWrapperChanged, while an
 * editor action only calls onUpdateRequested. The other overrides push state the other way: the
 * wrapper's value goes into the input, and a cleared wrapper rebinds the input to its parameter
 * and makes it editable again. On focus, the keyboard opens for editable inputs and is hidden for
 * read-only ones.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import androidx.core.view.isVisible
import ru.lantero.Prometheus.databinding.FragmentFocusedTextBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.TextFocusedWrapper

class TextFocusedViewHolder(private val binding: FragmentFocusedTextBinding) : BaseFocusedViewHolder<TextFocusedWrapper>(
    binding.root
) {
    override fun bind(wrapper: TextFocusedWrapper, listener: FocusedChildListener) {
        binding.textInput.run {
            // Only react to edits of this wrapper's field while the holder is focused
            val textChangesDisposable = textChanges
                .filter {
                    // parameterKey belongs to the input, so events from an input bound to another
                    // parameter are dropped.
                    parameterKey == wrapper.name && this@TextFocusedViewHolder.isFocused
                }
                .subscribe { value ->
                    wrapper.value = ValueWrapper(value?.toString() ?: "")
                    listener.onWrapperChanged(wrapper)
                }
            // Each call to bind adds two more subscriptions to disposables.
            disposables.add(textChangesDisposable)

            val editorActionDisposable = getEditorActionSubject()
                .subscribe {
                    listener.onUpdateRequested()
                }
            disposables.add(editorActionDisposable)
        }
    }

    override fun onFocusGained() {
        with(binding.textInput) {
            // The read-only check, focus request and keyboard call are deferred to a later pass of
            // the input's message queue.
            post {
                if (isReadOnly) {
                    hideKeyboard()
                } else {
                    requestInputFocus()
                    showKeyboard()
                }
            }
        }
    }

    override fun onWrapperBound(wrapper: TextFocusedWrapper) {
        binding.run {
            disabledLayout.disabledView.isVisible = wrapper.isValid
            progressBar.isVisible = wrapper.isEnabled
        }
    }

    override fun onWrapperChanged(wrapper: TextFocusedWrapper) {
        binding.textInput.setValue(wrapper.value)
    }

    override fun onWrapperCleared(wrapper: TextFocusedWrapper) {
        binding.textInput.run {
            // inFocus is true when the wrapper is focused or valid, so a valid but unfocused field
            // is bound as if in focus.
            bind(wrapper.parameter, inFocus = wrapper.isFocused || wrapper.isValid, readOnly = false)
            setEditable(true)
        }
    }

    /**
     * This holder always reports itself as focusable.
     */
    override fun isFocusable(): Boolean {
        return true
    }

    override fun showError(error: String?) {
        binding.textInput.setError(error)
    }
}
