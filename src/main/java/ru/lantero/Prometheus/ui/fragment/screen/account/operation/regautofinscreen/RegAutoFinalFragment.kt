/*
 * A modal result screen shown after an auto payment or a scheduled payment is set up, changed or
 * removed. openScreen starts a LeafHolderActivity with the action bar hidden and puts the
 * AutoRegPayment into the arguments under KEY_PAY_MODEL. paymentModel reads the model back, and
 * createPresenter gives it to RegAutoFinalPresenter. showPayment fills the caption, subtitle and
 * title texts from the model and wires the buttons. The save button opens the main screen through
 * Routing, while the top image, back and home all go to the presenter's navigateBack.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regautofinscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.Date
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentRegAutoFinalBinding
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPaymentType
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.DateUtils

class RegAutoFinalFragment : BaseAuthorizedFragmentView<RegAutoFinalView, RegAutoFinalPresenter, FragmentRegAutoFinalBinding>(FragmentRegAutoFinalBinding::inflate), RegAutoFinalView, FragmentBackPressed {

    companion object {
        private const val KEY_PAY_MODEL = "KEY_PAY_MODEL"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        fun createArguments(model: AutoRegPayment): Bundle {
            return Bundle().apply {
                putParcelable(KEY_PAY_MODEL, model)
            }
        }

        fun newInstance(extras: Bundle?): Fragment {
            return RegAutoFinalFragment().apply {
                arguments = extras ?: Bundle()
            }
        }

        fun openScreen(fragment: Fragment, model: AutoRegPayment) {
            // If the fragment has no context, for example after it is detached, the screen is
            // silently not opened.
            val context = fragment.context ?: return
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .hideActionBar(true)
                    .animationType(LeafHolderActivity.AnimationType.MODAL)
                    .build(RegAutoFinalFragment::class.java, createArguments(model))
            )
        }
    }

    private val routing: Routing by inject()

    // Reads the payment model from the fragment arguments
    private val paymentModel: AutoRegPayment by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_PAY_MODEL)
        // A value of another type fails with a message that names the key. A missing value goes on
        // to the non-null cast below and throws as well, so the arguments must come from
        // createArguments.
        if (value != null && value !is AutoRegPayment) {
            throw ClassCastException("Property $KEY_PAY_MODEL has different class type")
        }
        value as AutoRegPayment
    }

    override fun createPresenter(): RegAutoFinalPresenter {
        // The presenter is built from the model, so the arguments must already be set when the
        // base class asks for it.
        return RegAutoFinalPresenter(paymentModel)
    }

    override fun onBackPressed(): Boolean {
        handleBack()
        // Back and home both defer to the presenter for navigation and then return false.
        return false
    }

    override fun onHomePressed(): Boolean {
        handleBack()
        return false
    }

    override fun showPayment(model: AutoRegPayment) {
        // The caption depends only on isAutoPayment, while the subtitle and title below also
        // depend on type.
        binding.captionText.text = getString(if (model.isAutoPayment) R.string.i_created_auto_payment else R.string.i_created_schedule_payment)
        if (model.isAutoPayment) {
            // sum and belowSum are strings parsed into amounts with a fixed RUB code. They are
            // built for every auto payment but are shown only for ON and UPDATE.
            val sum = MoneyUtils.MoneyStringBuilder()
                .setAmountFromString(model.sum)
                .setCurrencyCode("RUB")
                .build()
            val belowSum = MoneyUtils.MoneyStringBuilder()
                .setAmountFromString(model.belowSum)
                .setCurrencyCode("RUB")
                .build()
            when (model.type) {
                AutoRegPaymentType.ON -> {
                    binding.subtitleText.text = getString(R.string.i_registered_in_auto_payment)
                    binding.titleText.text = getString(R.string.if_payments_below_i_auto, sum, belowSum)
                }

                // For OFF only the subtitle is set, so titleText keeps whatever the layout gave
                // it.
                AutoRegPaymentType.OFF -> {
                    binding.subtitleText.text = getString(R.string.i_auto_disabled)
                }

                AutoRegPaymentType.UPDATE -> {
                    binding.subtitleText.text = getString(R.string.i_auto_updated)
                    binding.titleText.text = getString(R.string.if_payments_below_i_auto, sum, belowSum)
                }
                else -> { }
            }
        } else {
            // Scheduled payments only change the subtitle here, and the title is set below only
            // when a next payment is known.
            when (model.type) {
                AutoRegPaymentType.ON -> binding.subtitleText.text = getString(R.string.i_registered)
                AutoRegPaymentType.OFF -> binding.subtitleText.text = getString(R.string.i_deleted_scheduled_payment)
                AutoRegPaymentType.UPDATE -> binding.subtitleText.text = getString(R.string.i_updated_schedule_payment)
                else -> { }
            }
            // The next payment line appears only when type is not OFF and both nextPayDate and
            // nextPaySum are non-null and non-zero. For example, a null nextPayDate becomes 0 and
            // hides the line.
            if (model.type != AutoRegPaymentType.OFF && (model.nextPayDate ?: 0L) != 0L && (model.nextPaySum ?: 0L) != 0L) {
                binding.titleText.text = getString(
                    R.string.planned_payment_next,
                    MoneyUtils.MoneyStringBuilder()
                        .setMoney(MoneyModel(model.nextPaySum ?: 0))
                        .setCurrencyCode("RUR")
                        .build().toString(),
                    DateUtils.Format.formatWithPattern("dd.MM.yyyy", Date(model.nextPayDate ?: 0))
                )
            }
        }

        // The click listeners are attached inside showPayment, so the buttons respond only after
        // it has run, and each later call replaces the previous listeners.
        binding.saveBtn.setDebouncedClickListener {
            openMain()
        }
        binding.imageTop.setDebouncedClickListener {
            handleBack()
        }
    }

    private fun handleBack(): Boolean {
        presenter?.navigateBack()
        return false
    }

    private fun openMain() {
        // Saving leaves the flow for the main screen instead of returning through the presenter as
        // back does.
        routing.openMain()
    }
}
