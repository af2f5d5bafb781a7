/*
 * Blur-backed dialog fragment that tracks whether it is showing and owns a DialogFragmentManager.
 * Each show variant sets the shown flag before delegating, and dismiss, dismissAllowingStateLoss
 * and onDismiss clear it, so isShown reflects the most recent of these calls. The blur parameters
 * are fixed values that override the parent's properties. The manager is created from the host
 * activity in onCreate and saves and restores its state alongside the fragment's own saved state.
 */
package ru.ralveno.ui.base.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

/**
 * Базовый диалог с размытием фона.
 * Отслеживает, показан ли диалог, и хранит свой [DialogFragmentManager]
 */
open class BaseBlurDialogFragment<VB: ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : SupportBlurDialogFragment<VB>(inflate) {
    /**
     * Backing flag for isShown, written only by the show and dismiss overrides below.
     */
    private var shown = false

    override val blurRadius: Int = 12
    override val downScaleFactor: Float = 6f
    override val isRenderScriptEnabled: Boolean = true
    override val keepsDimBehind: Boolean = true
    override val isActionBarBlurred: Boolean = false

    private var dialogManager: DialogFragmentManager? = null

    /**
     * Флаг определяет состояние показа Диалога на экране
     *
     * @return true, если диалог отображается на экране
     */
    val isShown: Boolean
        get() = shown

    /**
     * Open, so subclasses may replace how the manager is stored or supplied.
     */
    open fun setDialogManager(dialogManager: DialogFragmentManager?) {
        this.dialogManager = dialogManager
    }

    public override fun dismiss() {
        shown = false
        super.dismiss()
    }

    public override fun dismissAllowingStateLoss() {
        shown = false
        super.dismissAllowingStateLoss()
    }

    /**
     * Also clears the flag when the dialog closes without a direct dismiss call, such as via back
     * press or an outside touch.
     */
    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        super.onDismiss(dialog)
    }

    open fun getDialogManager(): DialogFragmentManager? {
        return dialogManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces any manager set earlier, and requireActivity is valid here because onCreate
        // runs after the fragment is attached.
        setDialogManager(DialogFragmentManager.create(requireActivity()))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (getDialogManager() != null) {
            // The manager's state is written into the same bundle before the parent saves its own
            // state.
            getDialogManager()?.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (getDialogManager() != null) {
            // savedInstanceState is null on first creation and is passed to restoreState
            // unchanged.
            getDialogManager()?.restoreState(savedInstanceState)
        }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Set before super.show, so isShown is already true while the parent's show logic runs.
        shown = true
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        shown = true
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        shown = true
        return super.show(transaction, tag)
    }
}
