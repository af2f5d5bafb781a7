/*
 * Shows the result of a skip-payment request as a success or failure screen. createArguments packs
 * a status flag, a title and a description into a Bundle under fixed keys, and createFragment
 * attaches that bundle. The three delegated properties read the same keys back when onViewCreated
 * fills the view. The status decides which button is shown and whether the failure icon replaces
 * the existing one.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.resolve

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentResolveSkipPaymentBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.viewmodel.SkipPaymentViewModel
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate

class ResolveSkipPaymentFragment :
    BaseMvvmFragment<FragmentResolveSkipPaymentBinding>(FragmentResolveSkipPaymentBinding::inflate) {
    
    // Arguments are read from the fragment's bundle; a missing value or one of another type fails
    private val statusSuccess: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "statusSuccess"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $key has different class type")
        }
        // With no arguments or no such key, value is null and this non-null cast throws, so the
        // fragment only works when built from createArguments.
        value as Boolean
    }
    private val title: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "title"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }
    private val description: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "description"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }
    
    override val viewModel: SkipPaymentViewModel by viewModel()
    private val routing by inject<Routing>()
    
    companion object {
        
        fun createArguments(
            statusSuccess: Boolean,
            title: String,
            description: String
        ): Bundle {
            return Bundle().apply {
                // These keys must match the ones the delegates read; renaming a key here makes
                // reading that property fail.
                putBoolean("statusSuccess", statusSuccess)
                putString("title", title)
                putString("description", description)
            }
        }
        
        @JvmStatic
        fun createFragment(bundle: Bundle): ResolveSkipPaymentFragment {
            // The bundle is not checked here; a wrong or missing entry only fails when its
            // property is read, which onViewCreated does.
            return ResolveSkipPaymentFragment().apply {
                arguments = bundle
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            bottomText.text = title
            titleText.text = description
            // A success shows only secondaryButton and keeps thirdIcon's existing drawable; a
            // failure swaps in the red close drawable and shows only primaryButton.
            when (statusSuccess) {
                true -> {
                    primaryButton.visibility = View.GONE
                    secondaryButton.visibility = View.VISIBLE
                }
                false -> {
                    thirdIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_round_red))
                    primaryButton.visibility = View.VISIBLE
                    secondaryButton.visibility = View.GONE
                }
            }
            // Set after the branch so the icon appears in both outcomes.
            thirdIcon.visibility = View.VISIBLE
            
            // Every control on this screen only leaves it through routing.closeFlow().
            primaryButton.setOnClickListener { routing.closeFlow() }
            
            secondaryButton.setOnClickListener { routing.closeFlow() }
            
            // secondIcon is always visible to this code's branches, so the screen can be left in
            // either outcome whichever button is hidden.
            secondIcon.setOnClickListener { routing.closeFlow() }
        }
    }
    
}
