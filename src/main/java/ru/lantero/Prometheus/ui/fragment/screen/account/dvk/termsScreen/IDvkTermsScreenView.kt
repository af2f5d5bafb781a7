/*
 * View contract for the terms screen: the view shows a message from a string resource and opens a
 * given URI.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen

import android.net.Uri

import androidx.annotation.StringRes

import ru.ralveno.ui.base.mvp.IView

interface IDvkTermsScreenView : IView {

    fun showMessageRes(@StringRes textRes: Int)

    fun openUri(uri: Uri)
}
