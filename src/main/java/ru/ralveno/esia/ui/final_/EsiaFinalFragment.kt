/*
 * Shows the result screen at the end of a flow, driven entirely by fragment arguments: a
 * ResponseType supplies the icon, title, subtitle and its colour, and an optional second action,
 * while a boolean records whether the flow began from the show case. The optional second action
 * hands that flag to EsiaRouting. The main button may reopen the show case through Routing and
 * then finishes the activity. Arguments must be built with createArguments and attached through
 * newFragment or createFragment before the view is created.
 */
package ru.ralveno.esia.ui.final_

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.esia.R
import ru.ralveno.esia.databinding.FragmentEsiaResponseBinding
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.esia.ui.model.ResponseType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.getColor
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.view.binding.viewBinding

class EsiaFinalFragment : Fragment(R.layout.fragment_esia_response) {

    /**
     * Read lazily from arguments; a value of another class throws ClassCastException, and a
     * missing key also throws because null cannot be cast to the non-null ResponseType.
     */
    private val responseType: ResponseType by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EXTRA_STATEMENT_TYPE)
        if (value != null && value !is ResponseType) {
            throw ClassCastException("Property $EXTRA_STATEMENT_TYPE has different class type")
        }
        value as ResponseType
    }
    /**
     * Same check as responseType, so the flag must be present in arguments even when false.
     */
    private val fromShowCase: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EXTRA_FROM_SHOW_CASE)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $EXTRA_FROM_SHOW_CASE has different class type")
        }
        value as Boolean
    }

    private val routing: Routing by inject()
    private val esiaRouting: EsiaRouting by inject()

    private val binding: FragmentEsiaResponseBinding by viewBinding(FragmentEsiaResponseBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        with(binding) {
            image.setImageDrawable(context?.let { ContextCompat.getDrawable(it, responseType.icon) })
            secondText.text = getString(responseType.title)
            firstText.text = getString(responseType.subtitle)
            firstText.setTextColor(requireContext().getColor(responseType.subtitleTextColor))

            // A secondAction of 0 means no second action: the layout is hidden and its label is
            // left unset.
            secondLayout.setVisible(responseType.secondAction != 0)
            if (responseType.secondAction != 0) ViewCompat.requireViewById<TextView>(secondLayout, R.id.response_second_action).text = getString(responseType.secondAction)
            secondLayout.setDebouncedClickListener { routeAfterResponse(this@EsiaFinalFragment) }

            button.setDebouncedClickListener { exitFlow(this@EsiaFinalFragment) }
        }
    }

    private fun routeAfterResponse(fragment: EsiaFinalFragment) {
        // Forwards the launch flag unchanged to EsiaRouting.openApplication.
        fragment.esiaRouting.openApplication(fragment.fromShowCase)
    }

    private fun exitFlow(fragment: EsiaFinalFragment) {
        fragment.run {
            // The show case is reopened only for flows started there, while finishActivity runs in
            // both cases.
            if (fromShowCase) {
                routing.openShowCase(true)
            }
            finishActivity()
        }
    }

    companion object {

        private const val EXTRA_STATEMENT_TYPE = "statementType"
        private const val EXTRA_FROM_SHOW_CASE = "fromShowCase"

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment =
            newFragment(extras)

        fun createArguments(
            responseType: ResponseType,
            fromShowCase: Boolean
        ): Bundle = Bundle().apply {
            // Stored as Serializable so the delegate at the top can read it back with get and
            // type-check it.
            putSerializable(EXTRA_STATEMENT_TYPE, responseType)
            putBoolean(EXTRA_FROM_SHOW_CASE, fromShowCase)
        }

        fun newFragment(extras: Bundle?): Fragment =
            EsiaFinalFragment().apply {
                // A null extras becomes an empty Bundle, so arguments is never null, but reading
                // either property from it would still throw.
                arguments = extras ?: Bundle()
            }
    }
}
