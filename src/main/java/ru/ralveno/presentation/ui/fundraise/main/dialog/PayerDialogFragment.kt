/*
 * Shows a full-screen dialog for editing one payer's amount and returns the edited payer through a
 * callback. newInstance stores the payer and callback in plain fields before the fragment is
 * shown. onViewCreated fills the phone, name and amount from that payer, reads the fundraise limit
 * from ConfigRepository and wires the buttons. A text watcher checks each edit against the limit
 * and enables or disables both save paths. Both confirmButton and saveButton hand back a copy of
 * the payer with the typed amount and then dismiss.
 */
package ru.ralveno.presentation.ui.fundraise.main.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.DialogPayerAmountBinding
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.parseAmountToCents
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide

class PayerDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; bindingPayerDialog throws if read
     * outside that span.
     */
    private var binding: DialogPayerAmountBinding? = null

    private var payer: Payer? = null
    /**
     * Neither field is kept in arguments, so a recreated dialog has no payer and no callback, and
     * its save buttons just dismiss.
     */
    private var saveClick: ((Payer?) -> Unit)? = null

    val bindingPayerDialog: DialogPayerAmountBinding
        get() = checkNotNull(binding)

    private val payerPhone: TextView
        get() = bindingPayerDialog.hintText

    private val payerName: TextView
        get() = bindingPayerDialog.labelText

    private val moneyInput: TextInputViewMoney
        get() = bindingPayerDialog.amountInput

    private val saveButton: TextView
        get() = bindingPayerDialog.errorText

    private val confirmButton: MaterialButton
        get() = bindingPayerDialog.confirmButton

    private val closeButton: TextView
        get() = bindingPayerDialog.subtitleText

    /**
     * Resolved lazily from Koin on first access, which happens in onViewCreated.
     */
    private val configRepository: ConfigRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.a)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogPayerAmountBinding.inflate(inflater, container, false)
        return bindingPayerDialog.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 1,000,000 whole units when the config or its limits are absent, and is
        // multiplied by 100 for comparison in cents, so 1,000,000 becomes 100,000,000.
        val maxFundraisingSumm = configRepository.getFundraiseConfig()?.limits?.maxFundraisingSumm ?: 1_000_000L
        val maxFundraisingSummCents = maxFundraisingSumm * 100

        confirmButton.setDebouncedClickListener {
            // Spaces are stripped, so "1 500" becomes "1500"; an empty field yields a null amount.
            val amount = moneyInput.editText.text.toString().replace(" ", "").ifEmpty { null }
            // The edited payer is marked with the third copy argument set to true
            saveClick?.invoke(payer?.let { it.copy(it.contact, amount, true) })
            dismissAllowingStateLoss()
        }

        saveButton.setDebouncedClickListener {
            val amount = moneyInput.editText.text.toString().replace(" ", "").ifEmpty { null }
            // Produces the same result as confirmButton; with a null payer the callback receives
            // null.
            saveClick?.invoke(payer?.let { it.copy(it.contact, amount, true) })
            dismissAllowingStateLoss()
        }

        closeButton.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        payerPhone.text = payer?.contact?.number.orEmpty()
        payerName.setTextOrHide(payer?.contact?.name)
        // Set before the watcher is added, so the prefilled amount is not checked against the
        // limit until the user edits it.
        moneyInput.setText(payer?.amount ?: "")

        moneyInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(p0: Editable?) {
                val amountCents = moneyInput.editText.text.toString().parseAmountToCents()
                // The check is strictly greater, so an amount equal to the limit keeps both
                // buttons enabled.
                val amountLimit = amountCents > maxFundraisingSummCents
                if (amountLimit) {
                    confirmButton.isEnabled = false
                    saveButton.isEnabled = false
                    // The error message formats the limit from cents with the RUB currency code.
                    val summ = MoneyUtils.MoneyStringBuilder()
                        .setAmountFromMinor(maxFundraisingSummCents)
                        .setCurrencyCode("RUB")
                        .build()
                    moneyInput.setError(getString(R.string.r, summ))
                } else {
                    moneyInput.setError(null)
                    confirmButton.isEnabled = true
                    saveButton.isEnabled = true
                }
            }
        })
    }

    companion object {

        fun newInstance(payer: Payer?, saveClick: (Payer?) -> Unit): PayerDialogFragment = PayerDialogFragment().apply {
            this.payer = payer
            this.saveClick = saveClick
        }
    }
}
