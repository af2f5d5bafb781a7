/*
 * Base dialog fragment that hands its lifecycle to an MvpDelegate and keeps a
 * DialogFragmentManager tied to the hosting activity. Both are built in onCreate, after
 * super.onCreate, and every later callback reaches them through nullable fields, so nothing is
 * forwarded before onCreate or after onDestroy. The delegate reads the presenter tag, retention
 * flag, view reference and activity state back through the Callback methods implemented here. On
 * save the dialog manager writes before the delegate, and it restores only when a saved bundle
 * exists.
 */
package ru.ralveno.ui.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.ralveno.ui.base.mvp.IMvpDelegate
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.base.mvp.MvpDelegate

abstract class BaseDialogFragment<V : IView, Presenter : IPresenter<V>> : DialogFragment(), IView,
    IMvpDelegate.Callback<V, Presenter> {

    /**
     * Built from the runtime class name, so a subclass named LoginDialog gets
     * Presenter_LoginDialog and all instances of one subclass share that tag.
     */
    override fun getPresenterTag() = "Presenter_${javaClass.simpleName}"

    private var mvpDelegate: IMvpDelegate? = null

    private var dialogManager: DialogFragmentManager? = null

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so this may only
     * be asked while it is attached.
     */
    override fun isActivityGone() = requireActivity().isFinishing || isRemoving

    /**
     * Subclasses must themselves implement V for this reference to be usable as the view.
     */
    override fun getViewReference() = this as V

    override fun isPresenterRetained() = true

    @Suppress("LeakingThis")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate = MvpDelegate(requireActivity(), this).apply {
            onCreate(savedInstanceState)
        }
        dialogManager = DialogFragmentManager.create(requireActivity())
    }

    private fun isAttachSkipped() = false


    // <editor-fold desc="react to the navigation">

    override fun onDestroy() {
        mvpDelegate?.onDestroy()
        // Cleared after the delegate's own onDestroy so later callbacks skip it.
        mvpDelegate = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAttachSkipped()) {
            mvpDelegate?.onViewCreated()
        }
    }

    override fun onDestroyView() {
        mvpDelegate?.onDestroyView()
        super.onDestroyView()
    }

    override fun onPause() {
        mvpDelegate?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mvpDelegate?.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        dialogManager?.let {
            dialogManager?.saveState(outState)
        }
        mvpDelegate?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            dialogManager?.let {
                dialogManager?.restoreState(savedInstanceState)
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }
}
