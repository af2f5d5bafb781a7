/*
 * Same MVP base as BaseDialogFragment, but it also exposes the delegate's presenter and the dialog
 * manager and routes the view's progress calls to that manager. The delegate and the manager are
 * created in onCreate and reached through nullable fields, so nothing is forwarded before onCreate
 * or after onDestroy. Here the delegate saves its state before the dialog manager does, and the
 * manager restores its state in onViewStateRestored only when a saved bundle is present.
 */
package ru.ralveno.ui.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.ralveno.ui.base.mvp.IMvpDelegate
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.base.mvp.MvpDelegate

abstract class BaseDialogFragmentView<V : IView, Presenter : IPresenter<V>> : DialogFragment(), IView,
    IMvpDelegate.Callback<V, Presenter> {
    override fun getPresenterTag() = "Presenter_${javaClass.simpleName}"
    private var mvpDelegate: IMvpDelegate? = null
    /**
     * Readable from outside, but assigned only in onCreate, so it is null before that.
     */
    var dialogManager: DialogFragmentManager? = null
        private set

    /**
     * Read through the delegate field, so it is null before onCreate and after onDestroy.
     */
    val presenter: IPresenter<*>?
        get() = mvpDelegate?.presenter

    /**
     * requireActivity throws when the fragment is detached, so call this only while it is
     * attached.
     */
    override fun isActivityGone() = requireActivity().isFinishing || isRemoving

    override fun getViewReference() = this as V

    /**
     * Shows the progress dialog through the activity-scoped manager; this does nothing while the
     * manager is null.
     */
    override fun showProgress() {
        dialogManager?.showProgressDialog(true)
    }

    /**
     * Dismisses the manager's current dialog, which is the progress dialog when showProgress
     * opened it.
     */
    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    override fun isPresenterRetained() = true

    @Suppress("LeakingThis")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate = MvpDelegate(requireActivity(), this).apply {
            onCreate(savedInstanceState)
        }
        dialogManager = DialogFragmentManager.create(requireActivity())
    }

    fun isAttachSkipped() = false


    // <editor-fold desc="react to the navigation">

    override fun onDestroy() {
        mvpDelegate?.onDestroy()
        // Dropped after its onDestroy so any later callback skips it.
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
        mvpDelegate?.onSaveInstanceState(outState)
        dialogManager?.let {
            dialogManager?.saveState(outState)
        }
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
