/*
 * Declares the resume, pause, state-restore and state-creation hooks a presenter extension must
 * implement.
 */
package ru.ralveno.ui.base.mvp

import android.os.Bundle

/**
 * Interface for presenter extensions.
 *
 */
interface IExtendPresenter {

    fun onResume()

    fun onPause()

    fun restoreState(savedInstanceState: Bundle?)

    fun createState(savedInstanceState: Bundle?)
}
