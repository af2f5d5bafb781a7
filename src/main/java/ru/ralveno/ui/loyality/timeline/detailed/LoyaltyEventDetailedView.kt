/*
 * Marker view contract for the detailed loyalty event screen, adding no members to MvpView.
 */
package ru.ralveno.ui.loyality.timeline.detailed

import ru.ralveno.ui.base.mvp.MvpView

interface LoyaltyEventDetailedView : MvpView
