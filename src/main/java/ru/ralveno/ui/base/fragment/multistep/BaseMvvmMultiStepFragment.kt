/*
 * Base for view-model-driven steps hosted by BaseMultiStepActivity, working like the
 * presenter-based step. It reports toolbar button visibility, colors the activity container with
 * its status bar color on creation, and throws if placed in any other activity. Touches on its
 * root view, and each resume, call ContextManager's clearSession.
 */
package ru.ralveno.ui.base.fragment.multistep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.context.ContextManager
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.pensiontransfer.ToolbarNavigable
import ru.ralveno.utils.view.ViewUtils

abstract class BaseMvvmMultiStepFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) :
    BaseMvvmFragment<VB>(inflate),
    FragmentBackPressed,
    ColoredStatusBar,
    ToolbarNavigable {

    @StringRes
    protected fun getTitleRes(): Int {
        return 0
    }

    override fun statusBarColor(): Int {
        // Used both for the status bar and, through applyToolbarColor, for the activity's
        // container background.
        return R.color.white
    }

    /**
     * Read by the activity when this step is shown and again after back stack changes.
     */
    open fun isBackButtonVisible(): Boolean {
        return true
    }

    open fun isNextButtonVisible(): Boolean {
        return true
    }

    protected open fun applyToolbarColor(color: Int) {
        getMultiStepActivity()?.setContainerColor(color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyToolbarColor(statusBarColor())
        // The check comes after applyToolbarColor. Because getMultiStepActivity uses as?, that
        // earlier call does nothing in a foreign host before this exception is thrown.
        if (activity !is BaseMultiStepActivity) {
            throw UnsupportedOperationException("BaseMultiStepFragment must be inside BaseMultiStepActivity fragment manager.")
        }
    }

    override fun onResume() {
        super.onResume()
        ContextManager.getInstance().clearSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setLightStatusBarWithColor(
            view,
            requireActivity(),
            statusBarColor()
        )

        if (getTitleRes() != 0) {
            getMultiStepActivity()?.setToolbarTitle(getString(getTitleRes()))
        }

        view.setOnTouchListener { v, event ->
            consumeTouch(v, event)
        }
    }

    protected fun setToolbarTitle(title: String) {
        getMultiStepActivity()?.setToolbarTitle(title)
    }

    /**
     * Uses as?, so it yields null both when detached and when hosted by another activity type.
     */
    protected fun getMultiStepActivity(): BaseMultiStepActivity? {
        return activity as? BaseMultiStepActivity
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    /**
     * Returning false leaves the press to the activity's default back handling.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Does not consume the touch, so it still reaches the views underneath.
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        ContextManager.getInstance().clearSession()
        return false
    }
}
