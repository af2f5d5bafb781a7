/*
 * Declares the Fragment lifecycle callbacks that an MVP fragment forwards to a helper, one method
 * per callback with the same parameters.
 */
package ru.lantero.Prometheus.ui.fragment.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import ru.ralveno.ui.base.mvp.MvpPresenter
import ru.ralveno.ui.base.mvp.MvpView

/**
 * V and P tie each helper to one view type and a presenter of that view.
 */
interface FragmentMvpDelegate<V : MvpView?, P : MvpPresenter<V?>?> {
    fun onActivityCreated(savedInstanceState: Bundle?)
    fun onAttach(context: Context)
    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    fun onDestroyView()
    fun onDetach()
    fun onPause()
    fun onResume()
    fun onSaveInstanceState(outState: Bundle)
    fun onStart()
    fun onStop()
    fun onViewCreated(view: View, savedInstanceState: Bundle?)
}
