/*
 * Final status screen of a credit card limit change, where every exit goes through the routing's
 * finish call. The on-screen button and the system back action both run onBackPressed. That method
 * calls routing.onChangeCreditCardLimitFinished and returns true, which reports the back press as
 * consumed. Arguments are never read, so the bundle helpers only produce an empty bundle and
 * attach it.
 */
package ru.ralveno.ui.creditcards.change_limit.final_status

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.products.databinding.FragmentChangeCreditCardLimitStatusBinding
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FragmentChangeCreditCardLimitFinalStatus :
    BaseFragment<FragmentChangeCreditCardLimitStatusBinding>(
        FragmentChangeCreditCardLimitStatusBinding::inflate
    ), FragmentBackPressed {

    private val routing: Routing by inject()

    override fun onBackPressed(): Boolean {
        routing.onChangeCreditCardLimitFinished()
        return true
    }

    /**
     * Returning false leaves the home action unhandled by this fragment.
     */
    override fun onHomePressed(): Boolean =
        false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The button reuses onBackPressed, so it leaves the screen exactly as the back action
        // does.
        binding.buttonView.setDebouncedClickListener {
            onBackPressed()
        }
    }

    companion object {

        /**
         * The screen takes no arguments, so the bundle is always empty.
         */
        fun createBundle(
        ): Bundle {
            return Bundle()
        }
        fun newInstance(bundle: Bundle): FragmentChangeCreditCardLimitFinalStatus {
            return FragmentChangeCreditCardLimitFinalStatus().apply {
                arguments = bundle
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): FragmentChangeCreditCardLimitFinalStatus {
            return newInstance(bundle)
        }
    }
}
