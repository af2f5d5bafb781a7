package ru.ralveno.ui.payments.current.mainpayments

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.payments.databinding.PaymentsFragmentPaymentsBinding

/**
 * Inflates the binding of the payments fragment.
 */
object PaymentsFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> PaymentsFragmentPaymentsBinding by PaymentsFragmentPaymentsBinding::inflate
