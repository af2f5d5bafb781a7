/*
 * Runs once when the bottom sheet starts. It makes web addresses and phone numbers in the sheet's
 * infoText view clickable and gives them the link color, then removes itself from the sheet's
 * lifecycle. It uses the view and the context, so it needs ON_START, when both exist.
 */
package ru.ralveno.ui.detailed.info

import android.text.util.Linkify
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ru.ralveno.coreui.R
import ru.ralveno.ui.dialogs.BottomSheetInfo

class TerminateAlfaCapitalInvestmentObserver(
    private val info: BottomSheetInfo
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun execute() {
        // requireView throws if the sheet has no view. The !! throws if the layout lacks infoText.
        info.requireView().findViewById<TextView>(R.id.infoText)!!.run {
            autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS
            setLinkTextColor(ContextCompat.getColor(info.requireContext(), ru.ralveno.products.R.color.linkText))
        }

        // Removing the observer keeps this from running on each later ON_START.
        info.lifecycle.removeObserver(this)
    }
}
