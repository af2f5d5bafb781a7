/*
 * Starts the card design flow on one of two landing screens, chosen by a boolean flag. The
 * scenario, default contract and moderation flag are passed through unchanged.
 */
package ru.ralveno.ui.carddesign

import android.content.Context
import ru.ralveno.ui.carddesign.landing.CardDesignLandingFragment
import ru.ralveno.ui.carddesign.landing.Scenario
import ru.ralveno.ui.carddesign.landing.simple.DesignSimpleLandingFragment

object CardDesignHelper {

    @JvmStatic
    fun start(
        context: Context,
        useAlternativeCardDesign: Boolean,
        scenario: Scenario,
        defaultContract: String = "",
        orderAfterFailedModeration: Boolean = false
    ) {
        if (useAlternativeCardDesign)
            DesignSimpleLandingFragment.start(context, scenario, defaultContract, orderAfterFailedModeration)
        else
            CardDesignLandingFragment.start(context, scenario, defaultContract, orderAfterFailedModeration)
    }
}
