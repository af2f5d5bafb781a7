/*
 * Contract between the scan presenter and its fragment: scanner launch, child phone, progress and
 * toasts, a context and strings, and holding and then starting the edit-screen intent.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import ru.ralveno.ui.base.mvp.IView

interface NeedScanBirthCertificateView : IView {
    fun openDocumentScanner()
    fun getChildPhone(): String?
    fun showProgress(message: String)
    fun getViewContext(): Context?
    fun getString(@StringRes resId: Int): String
    fun storePendingIntent(intent: Intent)
    fun startPendingIntent()
    fun showToast(msg: String)
}
