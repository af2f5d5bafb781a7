/*
 * Shows the confirmation screen that closes the tax step and sends the user back to the
 * self-employed main screen. The view comes from inflating the layout directly, and binding then
 * wraps that view. The continue button, the system back action and the toolbar's left icon each
 * reach EmployedRouteScreen.Main through the injected Routing, each through its own private
 * method.
 */
package ru.ralveno.selfemployed.entry.account.tax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.OkTaxFragmentBinding
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.binding.viewBinding

class OkTaxFragment: Fragment() {
    private val binding: OkTaxFragmentBinding by viewBinding(OkTaxFragmentBinding::bind)
    private val routing: Routing by inject()

    private fun navigateToMain() { routing.selfEmployed(EmployedRouteScreen.Main) }
    private fun navigateToMainOnBack() {
        routing.selfEmployed(EmployedRouteScreen.Main)
    }
    private fun navigateToMainFromClose() { routing.selfEmployed(EmployedRouteScreen.Main) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.ok_tax_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButtonOk.setDebouncedClickListener { navigateToMain() }
        // The callback is registered against viewLifecycleOwner, so it is dropped with this view
        // and is not added a second time when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateToMainOnBack() }
        // The shared step toolbar is reused here. Its third text carries this screen's title, and
        // its second text is hidden.
        binding.toolbarStep.apply {
            thirdText.text = "Налоги"
            secondText.visibility = View.GONE
            leftIcon.setDebouncedClickListener { navigateToMainFromClose() }
        }
    }
}
