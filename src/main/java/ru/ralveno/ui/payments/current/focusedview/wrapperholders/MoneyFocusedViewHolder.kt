/*
 * Links a money input view to a money wrapper, turning typed sums into new wrapper values and
 * writing the wrapper's sum back into the view. bind subscribes to the view's sum stream and to
 * its next-action events, and adds both subscriptions to the view's disposables. onWrapperChanged
 * writes the sum while sumBound is false, so the filter in bind drops these programmatic writes.
 * Each accepted input keeps the earlier fee, total and target amount, flags the fee for update and
 * reports the change to the listener.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import android.util.Log
import android.view.View
import ru.lantero.Prometheus.databinding.FragmentFocusedMoneyBinding
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.MoneyFocusedWrapper
import ru.ralveno.utils.extensions.setVisible

class MoneyFocusedViewHolder(
    private val binding: FragmentFocusedMoneyBinding
) : BaseFocusedViewHolder<MoneyFocusedWrapper>(binding.root) {
    /**
     * Stays false until onWrapperChanged first sets a sum, so any input that arrives before that
     * is dropped by the filter in bind.
     */
    private var sumBound = false
    private var lastAmount: Long? = 0
    override fun isFocusable(): Boolean = true

    companion object {
        /**
         * Payload key that is put on the wrapper with the value true after each typed sum.
         */
        const val UPDATE_FEE = "update_fee"
    }

    override fun showError(error: String?) {
        binding.moneyView.setError(error)
    }

    override fun bind(wrapper: MoneyFocusedWrapper, listener: FocusedChildListener) {
        with(binding.moneyView) {
            // Input changes are ignored until the initial sum has been set
            disposables.add(moneyObservable
                .filter { sumBound }
                .subscribe { model ->
                    applyMoneyChange(wrapper, listener, model)
                })

            disposables.add(
                nextActionSubject.subscribe {
                    onActionClicked(listener, it)
                }
            )
        }
    }

    private fun applyMoneyChange(
        wrapper: MoneyFocusedWrapper,
        listener: FocusedChildListener,
        model: MoneyModel
    ) {
        wrapper.apply {
            // Only the sum comes from the input. Fee, total and target amount are carried over
            // from the current value, and each falls back to MoneyModel(0L) when the wrapper has
            // no money value yet. For example, the first input on an empty wrapper yields the
            // typed sum with MoneyModel(0L) for the other three.
            value = ValueWrapper(
                MoneyWrapper(
                    sum = model,
                    fee = (value?.value as MoneyWrapper?)?.fee ?: MoneyModel(0L),
                    total = (value?.value as MoneyWrapper?)?.total ?: MoneyModel(0L),
                    targetAmount = (value?.value as MoneyWrapper?)?.targetAmount ?: MoneyModel(0L)
                )
            )
            putPayload(UPDATE_FEE, true)
        }
        listener.onWrapperChanged(wrapper)
    }

    override fun onWrapperBound(wrapper: MoneyFocusedWrapper) {
        binding.disabledLayout.disabledView.setVisible(wrapper.isValid)
        Log.d("focus_ui", "Money focus is loading: ${wrapper.isEnabled}")
    }

    override fun onWrapperChanged(wrapper: MoneyFocusedWrapper) {
        with(binding.moneyView) {
            // Cleared around setSum, so only input changes after it reach applyMoneyChange.
            sumBound = false
            setSum((wrapper.value?.value as MoneyWrapper?)?.sum ?: MoneyModel(0L))
            sumBound = true
        }
    }

    override fun onWrapperCleared(wrapper: MoneyFocusedWrapper) {
        // Keeps the current sum's amount, or null when the wrapper has no money value.
        lastAmount = (wrapper.value?.value as MoneyWrapper?)?.sum?.amount
        with(binding.moneyView) {
            // Uses a fixed label when the wrapper has no hint.
            setHint(wrapper.hint ?: "Сумма")
            // The second flag is true when the wrapper is focused or valid.
            setFocusState(true, wrapper.isFocused || wrapper.isValid)
        }
    }

    private fun onActionClicked(listener: FocusedChildListener, button: View) {
        // Every next-action event from the money view leads only to an update request.
        listener.onUpdateRequested()
    }

    override fun onFocusGained() {
        // Posted to the view so the input focus request runs on a later main-thread pass rather
        // than inside the focus callback.
        binding.moneyView.post {
            binding.moneyView.requestInputFocus()
        }
    }

}
