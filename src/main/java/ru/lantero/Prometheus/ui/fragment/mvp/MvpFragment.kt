/*
 * Base fragment that combines view-binding inflation from BasePersonalCabinetFragment with an MVP
 * view role. Each lifecycle override first runs the superclass callback and then passes the same
 * call to a lazily created FragmentMvpDelegateImpl, which receives this fragment as its callback.
 * The presenter sits in a field that only setPresenter writes and getPresenter reads, so
 * setPresenter must run before any code asks for the presenter.
 */
package ru.lantero.Prometheus.ui.fragment.mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.BasePersonalCabinetFragment
import ru.ralveno.ui.base.mvp.MvpPresenter
import ru.ralveno.ui.base.mvp.MvpView

/**
 * The binding inflater is handed straight to the superclass as a function reference.
 */
abstract class MvpFragment<V : MvpView?, P : MvpPresenter<V?>?, VB : ViewBinding> constructor(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) :
    BasePersonalCabinetFragment<VB>(inflate::invoke), BaseMvpDelegateCallback<V, P>,
    MvpView {

    private var mvpDelegate: FragmentMvpDelegate<V, P>? = null
    private var presenter: MvpPresenter<*>? = null

    /**
     * Creates the delegate on first use and reuses it afterwards, so every lifecycle call reaches
     * the same instance; there is no locking around the null check.
     */
    private fun getMvpDelegate(): FragmentMvpDelegate<V, P> {
        if (mvpDelegate == null) {
            mvpDelegate = FragmentMvpDelegateImpl(this)
        }
        return mvpDelegate!!
    }

    override fun setPresenter(presenter: MvpPresenter<*>) {
        this@MvpFragment.presenter = presenter
    }

    /**
     * True only while the instance is retained, attached to an activity, and that activity is
     * being recreated for a configuration change; false whenever activity is null.
     */
    override fun isRetainedOnConfigChange(): Boolean {
        return retainInstance && null != activity && null != activity && activity!!.isChangingConfigurations
    }

    override fun getMvpView(): V? {
        return this as V?
    }

    /**
     * Unchecked cast: before setPresenter runs, this returns null rather than throwing.
     */
    override fun getPresenter(): P {
        return presenter as P
    }

    override fun release() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getMvpDelegate().onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getMvpDelegate().onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getMvpDelegate().onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        getMvpDelegate().onDetach()
    }

    override fun onPause() {
        super.onPause()
        getMvpDelegate().onPause()
    }

    override fun onResume() {
        super.onResume()
        getMvpDelegate().onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMvpDelegate().onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        getMvpDelegate().onStart()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMvpDelegate().onViewCreated(view, savedInstanceState)
    }
}
