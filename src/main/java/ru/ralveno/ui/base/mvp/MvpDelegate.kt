package ru.ralveno.ui.base.mvp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The IMvpDelegate of the IView screens. A retained presenter is kept in the activity's
 * ViewModelStore under the screen's presenter tag, so a screen recreated after a configuration
 * change gets the same presenter back; it is destroyed when the screen goes for good, or at the
 * latest when the activity finishes. Presenters that implement IExtendPresenter also get the
 * resume/pause and state callbacks.
 */
class MvpDelegate<V : IView, P : IPresenter<V>>(
    private val activity: FragmentActivity,
    private val callback: IMvpDelegate.Callback<V, P>
) : IMvpDelegate {

    private var presenter: P? = null

    override fun getPresenter(): P? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        val store = if (callback.isPresenterRetained()) presenterStore() else null
        val tag = callback.getPresenterTag()
        @Suppress("UNCHECKED_CAST")
        val created = (store?.presenters?.get(tag) as? P) ?: callback.createPresenter()
        if (created != null) store?.presenters?.put(tag, created)
        presenter = created
        (created as? IExtendPresenter)?.restoreState(savedInstanceState)
    }

    override fun onViewCreated() {
        presenter?.attachView(callback.getViewReference())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        (presenter as? IExtendPresenter)?.createState(outState)
    }

    override fun onResume() {
        (presenter as? IExtendPresenter)?.onResume()
    }

    override fun onPause() {
        (presenter as? IExtendPresenter)?.onPause()
    }

    override fun onDestroyView() {
        presenter?.detachView()
    }

    override fun onDestroy() {
        val current = presenter ?: return
        if (!callback.isPresenterRetained() || callback.isActivityGone()) {
            if (callback.isPresenterRetained()) presenterStore().presenters.remove(callback.getPresenterTag())
            current.onDestroy()
        }
        presenter = null
    }

    private fun presenterStore(): PresenterStore = ViewModelProvider(activity)[PresenterStore::class.java]

    /** Retained presenters of one activity; those still held when it finishes are destroyed. */
    class PresenterStore : ViewModel() {
        val presenters = HashMap<String, IPresenter<*>>()

        override fun onCleared() {
            presenters.values.forEach { it.onDestroy() }
            presenters.clear()
        }
    }
}
