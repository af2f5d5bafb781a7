/*
 * Shows a status screen whose close icon and main action button both return to the previous screen
 * through an injected Routing. The companion builds the fragment: createArguments gives an empty
 * Bundle, and createFragment attaches it as the fragment's arguments.
 */
package ru.ralveno.leto_card.ui.status

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.FragmentLetoStatusBinding
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.binding.viewBinding

class LetoStatusFragment : Fragment(R.layout.fragment_leto_status) {

    companion object {
        /**
         * The fragment reads no arguments, so an empty Bundle is enough.
         */
        fun createArguments(): Bundle {
            return Bundle()
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): LetoStatusFragment {
            val fragment = LetoStatusFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentLetoStatusBinding::bind)
    private val routing by inject<Routing>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers call routing.back(), so either tap leaves the screen in the same way.
        binding.statusIcon.setDebouncedClickListener { onCloseClick() }
        binding.actionButton.setDebouncedClickListener { onMainButtonClick() }
    }

    private fun onCloseClick() {
        routing.back()
    }

    private fun onMainButtonClick() {
        routing.back()
    }
}
