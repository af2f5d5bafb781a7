/*
 * Shows a progress bar while the view model tracks an order application, and hands off to routing
 * when a response arrives. In onViewCreated it passes the applicationId and productType arguments
 * to startTracking, then observes viewData, which sends each state through renderState. A
 * StartTimer state starts a countdown that fills the bar and calls stopTracking when it runs out.
 * StopTimer and onDestroyView both cancel that countdown. Callers build the bundle with
 * createArguments and pass it to newInstance.
 */
package ru.ralveno.card_order.ui.waiting

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.card_order.databinding.FragmentWaitingBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate

internal class WaitingFragment : BaseMvvmFragment<FragmentWaitingBinding>(FragmentWaitingBinding::inflate) {

    companion object {
        @Suppress("Unused")
        @JvmStatic
        fun createFragment(bundle: Bundle): WaitingFragment = newInstance(bundle)

        /**
         * Builds the bundle that the two delegates below read, under the same keys. A null
         * productType is stored as null.
         */
        fun createArguments(
            applicationId: String,
            productType: String?
        ) = Bundle().apply {
            putString(
                APPLICATION_ID,
                applicationId
            )
            putString(
                PRODUCT_TYPE,
                productType
            )
        }

        fun newInstance(bundle: Bundle): WaitingFragment {
            val fragment = WaitingFragment()
            fragment.arguments = bundle
            return fragment
        }

        private const val APPLICATION_ID = "applicationId"

        private const val PRODUCT_TYPE = "productType"
    }

    override val viewModel: WaitingViewModel by viewModel()
    private val routing: Routing by inject()

    // applicationId is required, so a missing argument fails on the cast to String
    private var applicationId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val result: Any? = thisRef.arguments?.get(APPLICATION_ID)
        // A non-null value of any other type fails here with the key name in the message.
        if (result != null && result !is String) {
            throw ClassCastException("Property $APPLICATION_ID has different class type")
        }
        result as String
    }
    /**
     * This argument is optional: a missing or null value gives null, and only a value of the wrong
     * type throws.
     */
    private val productType: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val result: Any? = thisRef.arguments?.get(PRODUCT_TYPE)
        if (result != null && result !is String) {
            throw ClassCastException("Property $PRODUCT_TYPE has different class type")
        }
        result
    }
    /**
     * Only startTimer assigns this, so every cancel first checks isInitialized.
     */
    private lateinit var timer: CountDownTimer

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        viewModel.startTracking(
            applicationId,
            productType
        )
        observeData()
    }

    override fun onDestroyView() {
        // Cancelling here stops later onTick and onFinish calls once the binding is gone.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroyView()
    }

    /**
     * The bar's max is the duration in milliseconds, and each 50 ms tick sets progress to the
     * elapsed time. For example, with 30000 total and 12000 left, progress is 18000 of 30000. When
     * the countdown ends, onFinish calls stopTracking.
     */
    private fun startTimer(maxDuration: Int) {
        binding.progressBar.max = maxDuration

        timer = object : CountDownTimer(
            maxDuration.toLong(),
            50
        ) {
            override fun onFinish() {
                viewModel.stopTracking()
            }

            override fun onTick(millisUntilFinished: Long) {
                // в момент перехода на другой экран прогресс бар уже будет не существовать
                try {
                    binding.progressBar.progress = maxDuration - millisUntilFinished.toInt()
                } catch (e: NullPointerException) {
                    // ignore
                }
            }
        }.start()
    }

    private fun renderState(
        state: WaitingViewState
    ) {
        // UpdateProgress sets the bar directly, apart from the timer ticks. ResponseScreen passes
        // its three fields to routing unchanged.
        when (state) {
            is StartTimer -> startTimer(state.duration)
            is UpdateProgress -> binding.progressBar.progress = state.progress
            is ResponseScreen -> routing.orderCardScenarioResponse(
                state.makeOrderResponse,
                state.responseType,
                state.productType
            )
            Error -> Unit
            is Antifraud -> Unit
            // Cancelling leaves the bar's progress where it last was.
            StopTimer -> if (::timer.isInitialized) timer.cancel()
        }
    }

    private fun observeData() {
        // Using viewLifecycleOwner delivers states only while the view exists. The cast assumes
        // viewData emits only WaitingViewState values.
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            renderState(state as WaitingViewState)
        }
    }
}
