/*
 * Shows a bottom sheet where the user enters a money amount filter, either as a from/to range or
 * as one exact amount, and returns it to the parent fragment. The factory stores optional initial
 * bounds and a request code in the arguments, and delegate-backed properties read them back with
 * type checks. onViewCreated sets up input filters, formatting watchers and buttons, and picks
 * exact mode when both initial bounds are equal. Every edit in any field refreshes whether Close
 * or Clear is shown. Done parses the active fields into a nullable pair, rejects an inverted range
 * and dismisses the dialog.
 */
package ru.ralveno.ui.timeline.filter.simple.summ

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.DialogSumFilterBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.ui.timeline.widgets.MoneyTextWatcher
import ru.ralveno.ui.timeline.widgets.utils.InputFilterMinMax
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class SumFilterBottomSheetDialog :
    WrapContentBaseBottomSheetDialog<DialogSumFilterBinding>(
        DialogSumFilterBinding::inflate
    ) {

    /**
     * Shared by all three amount fields. onTextChanged also fires for programmatic setText, so
     * clearing or prefilling fields refreshes the Close/Clear buttons as well.
     */
    private val sumChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onInputChanged()
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Фильтры ввода суммы в пределах диапазона Long
        val inputFiltersAll = arrayOf<InputFilter>(InputFilterMinMax(Long.MIN_VALUE, Long.MAX_VALUE))
        binding.toInput.editText?.filters = inputFiltersAll
        binding.amountInput.editText?.filters = inputFiltersAll
        binding.fromInput.editText?.filters = inputFiltersAll

        binding.toInput.editText?.apply {
            addTextChangedListener(sumChangeListener)
            addTextChangedListener(MoneyTextWatcher(this, " "))
        }
        binding.amountInput.editText?.apply {
            addTextChangedListener(sumChangeListener)
            addTextChangedListener(MoneyTextWatcher(this, " "))
        }
        binding.fromInput.editText?.apply {
            addTextChangedListener(sumChangeListener)
            addTextChangedListener(MoneyTextWatcher(this, " "))
        }

        binding.buttonClose.setDebouncedClickListener(::dismissDialog)
        binding.buttonDone.setDebouncedClickListener { onDoneClicked(binding) }
        binding.iKnowExactAmount.setDebouncedClickListener { onKnowExactAmountToggled(binding) }
        binding.buttonClear.setDebouncedClickListener { clearFields(binding) }

        // Equal non-null bounds mean a single exact amount, so the dialog switches to exact mode
        // and prefills the exact field. For example, bounds of 300 and 300 show 300 with the
        // checkbox ticked.
        if (initSumFrom != null && initSumFrom == initSumTo) {
            applyMode(rangeSelected = false)
            binding.fromInput.editText?.setText(initSumFrom.toString())
            binding.iKnowExactAmount.isChecked = true
        }

        // The range fields are filled in both modes. toInput carries the lower bound and
        // amountInput the upper one, which matches how onDoneClicked reads them; a null bound
        // leaves its field empty.
        binding.toInput.editText?.setText(initSumFrom?.toString())
        binding.amountInput.editText?.setText(initSumTo?.toString())
    }

    private fun onDoneClicked(binding: DialogSumFilterBinding) {

        // In exact mode both bounds come from fromInput, so from equals to. In range mode toInput
        // gives the lower bound and amountInput the upper. Non-digit characters are dropped before
        // parsing, so "1 500" becomes "1500".
        val fromInput = if (binding.iKnowExactAmount.isChecked)
            binding.fromInput.editText?.text.toString().filter { it.isDigit() } else
            binding.toInput.editText?.text.toString().filter { it.isDigit() }

        val toInput = if (binding.iKnowExactAmount.isChecked)
            binding.fromInput.editText?.text.toString().filter { it.isDigit() } else
            binding.amountInput.editText?.text.toString().filter { it.isDigit() }

        // A blank field becomes null, so the result pair can carry one bound, both or neither.
        val from = if (fromInput.isBlank()) null else fromInput.toLong()
        val to = if (toInput.isBlank()) null else toInput.toLong()

        // Only a fully specified inverted range is rejected. For example, from 500 and to 100
        // shows a toast and keeps the dialog open; exact mode cannot reach this branch because
        // both sides are equal.
        if (from != null && to != null && from > to) {
            Toast.makeText(requireContext(), getString(R.string.sum_filter_range_error), Toast.LENGTH_SHORT).show()
            return
        }

        // The result goes to the parent as a Kotlin Pair of nullable Longs under INTENT_RESULT,
        // tagged with the request code from the arguments. With no parent fragment nothing is
        // delivered, but the dialog still closes.
        parentFragment?.onActivityResult(
            requestCode,
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(INTENT_RESULT, from to to)
            }
        )

        dismissAllowingStateLoss()
    }

    private fun onInputChanged() {
        updateButtonsVisibility()
    }

    private fun onKnowExactAmountToggled(binding: DialogSumFilterBinding) {
        // An unchecked box means range mode.
        val rangeSelected = !binding.iKnowExactAmount.isChecked
        applyMode(rangeSelected)
    }

    private fun applyMode(rangeSelected: Boolean) {
        // Copies the current constraints of periodLayout, so only the top anchor of
        // mode_dependent_block changes between modes.
        val constraintSet = ConstraintSet().apply { clone(binding.periodLayout) }

        if (rangeSelected) {
            constraintSet.connect(R.id.mode_dependent_block, ConstraintSet.TOP, R.id.range_mode_anchor, ConstraintSet.BOTTOM, 0)
            constraintSet.applyTo(binding.periodLayout)
            binding.chipsLayout.isVisible = false
            binding.footerLayout.isVisible = true
            binding.buttonsLayout.isVisible = true
        } else {
            // Switching to exact mode keeps a value only when both range fields hold the same
            // non-blank text. For example, 100 and 100 give 100, while 100 and 200 clear the exact
            // field.
            val from = binding.toInput.editText?.text ?: ""
            val amount = binding.amountInput.editText?.text ?: ""
            if (from.isNotBlank() && from.toString() == amount.toString()) {
                binding.fromInput.editText?.setText(from.toString())
            } else {
                binding.fromInput.editText?.setText("")
            }
            constraintSet.connect(R.id.mode_dependent_block, ConstraintSet.TOP, R.id.exact_mode_anchor, ConstraintSet.BOTTOM, 0)
            constraintSet.applyTo(binding.periodLayout)
            binding.chipsLayout.isVisible = true
            binding.footerLayout.isVisible = false
            // isInvisible keeps the buttons' space in the layout, whereas the footer is removed
            // from it.
            binding.buttonsLayout.isInvisible = true
        }

        // The mode decides which fields count as filled, so the button choice is recomputed after
        // every switch.
        updateButtonsVisibility()
    }

    private fun updateButtonsVisibility() {
        // Clear replaces Close whenever a field of the active mode has text. In range mode either
        // bound is enough.
        val show = if (binding.iKnowExactAmount.isChecked) {
            binding.fromInput.editText?.text.toString().isNotBlank()
        } else {
            binding.toInput.editText?.text.toString().isNotBlank() || binding.amountInput.editText?.text.toString().isNotBlank()
        }

        if (show) {
            binding.buttonClose.gone()
            binding.buttonClear.show()
        } else {
            binding.buttonClear.hide()
            binding.buttonClose.show()
        }
    }

    /**
     * Empties every field regardless of mode; the shared watcher then swaps Clear back to Close.
     */
    private fun clearFields(binding: DialogSumFilterBinding) {
        binding.toInput.editText?.setText("")
        binding.amountInput.editText?.setText("")
        binding.fromInput.editText?.setText("")
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    companion object {

        private const val INTENT_RESULT = "result"
        private const val INTENT_INIT_FROM = "from_sum"
        private const val INTENT_INIT_TO = "to_sum"
        private const val INTENT_REQUEST_CODE = "requestCode"
        /**
         * Null bounds are left out of the arguments, so the properties below read them back as
         * null.
         */
        fun newInstance(
            initSumFrom: Long?, initSumTo: Long?, requestCode: Int
        ): BottomSheetDialogFragment = SumFilterBottomSheetDialog().apply {
            arguments = Bundle().apply {
                if (initSumFrom != null) putLong(INTENT_INIT_FROM, initSumFrom)
                if (initSumTo != null) putLong(INTENT_INIT_TO, initSumTo)
                putInt(INTENT_REQUEST_CODE, requestCode)
            }
        }
    }

    /**
     * Reads the optional lower bound from the arguments. A missing key gives null, and a value of
     * any type other than Long throws ClassCastException.
     */
    private val initSumFrom: Long? by BundleExtractorDelegate { thisRef: Fragment ->
        val value: Any? = thisRef.arguments?.get(INTENT_INIT_FROM)
        if (value != null && value !is Long) {
            throw ClassCastException("Property $INTENT_INIT_FROM has different class type")
        }
        value
    }
    private val initSumTo: Long? by BundleExtractorDelegate { thisRef: Fragment ->
        val value: Any? = thisRef.arguments?.get(INTENT_INIT_TO)
        if (value != null && value !is Long) {
            throw ClassCastException("Property $INTENT_INIT_TO has different class type")
        }
        value
    }
    /**
     * A missing request code falls back to -1, and any non-Int value throws ClassCastException.
     */
    private val requestCode: Int by BundleExtractorDelegate { thisRef: Fragment ->
        val value: Any? = thisRef.arguments?.get(INTENT_REQUEST_CODE) ?: -1
        if (value != null && value !is Int) {
            throw ClassCastException("Property $INTENT_REQUEST_CODE has different class type")
        }
        value as Int
    }
}
