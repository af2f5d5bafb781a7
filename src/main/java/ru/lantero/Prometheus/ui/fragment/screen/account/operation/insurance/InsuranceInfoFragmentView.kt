/*
 * Inflates the insurance info layout and serves as the IView behind InsuranceInfoFragment.
 * Action-button taps reach the listener's onCloseClick only between attach() and detach().
 * refresh() drops the listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.insurance

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import ru.lantero.Prometheus.databinding.FragmentOperationInsuranceInfoBinding
import ru.ralveno.data.models.product.Insurance
import ru.ralveno.utils.view.ViewUtils

class InsuranceInfoFragmentView(context: Context) : IInsuranceInfoFragmentView {

    private var listener: IInsuranceInfoFragmentView.Listener? = null
    private var resumed = false
    /**
     * Inflated with no parent. The fragment returns binding.root from onCreateView.
     */
    private val binding = FragmentOperationInsuranceInfoBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            // Every click passes through the attach and debounce checks in onViewClicked.
            actionButton.setOnClickListener (::onViewClicked)
        }
    }

    private fun onViewClicked(view: View) {
        // A click counts only while attached and only when ViewUtils.debounce() returns
        // false.
        if (resumed && !ViewUtils.debounce()) {
            when (view.id) {
                binding.actionButton.id -> listener?.onCloseClick()
            }
        }
    }

    override fun showInsurance(insuranceItem: Insurance.InsuranceItem?) {
        // displayName goes into descriptionText and the HTML description into titleText. A null
        // item gives a null text and an empty HTML string.
        with(binding.descriptionText) {
            text = insuranceItem?.displayName
        }
        with(binding.titleText) {
            text = Html.fromHtml(insuranceItem?.description ?: "")
        }
    }

    override fun setListener(listener: IInsuranceInfoFragmentView.Listener?) {
        this.listener = listener
    }

    // IView
    override fun attach() {
        // Set by the fragment's onResume and cleared by its onPause.
        resumed = true
    }

    override fun detach() {
        resumed = false
    }

    override val view: View get() = binding.root

    override fun refresh() {
        listener = null
    }
}
