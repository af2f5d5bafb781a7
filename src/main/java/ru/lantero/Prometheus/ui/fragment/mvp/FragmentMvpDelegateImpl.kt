package ru.lantero.Prometheus.ui.fragment.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import ru.ralveno.ui.base.mvp.MvpPresenter
import ru.ralveno.ui.base.mvp.MvpView

/**
 * Ties a presenter to the fragment lifecycle: created in onCreate, attached to the view in
 * onViewCreated, detached in onDestroyView, released in onDestroy unless the instance is retained.
 */
class FragmentMvpDelegateImpl<V : MvpView?, P : MvpPresenter<V?>?>(
    private val callback: BaseMvpDelegateCallback<V, P>
) : FragmentMvpDelegate<V, P> {

    private var presenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = callback.createPresenter()?.also { callback.setPresenter(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.attachView2(callback.getMvpView())
    }

    override fun onDestroyView() {
        presenter?.detachView(callback.isRetainedOnConfigChange())
    }

    override fun onDestroy() {
        if (!callback.isRetainedOnConfigChange()) callback.release()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {}
    override fun onAttach(context: Context) {}
    override fun onDetach() {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onStart() {}
    override fun onStop() {}
}
