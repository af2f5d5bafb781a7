/*
 * Declares the setters the presenter fills, plus a context getter it uses to read string resources
 * when there is no description.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.reference

import android.content.Context
import ru.ralveno.ui.base.mvp.IView

interface IGracePeriodsReferenceView : IView {

    fun setTitle(title: CharSequence?)

    fun setSubtitle(subtitle: CharSequence?)

    fun setDescription(description: CharSequence?)

    fun getRequiredContext(): Context
}
