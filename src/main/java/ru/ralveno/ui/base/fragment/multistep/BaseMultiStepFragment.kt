/*
 * Base for presenter-driven steps hosted by BaseMultiStepActivity. Each step reports which toolbar
 * buttons it wants, sets the toolbar title and container color, and moves the flow on by asking
 * the activity to show the next step. On creation it paints the activity container with its status
 * bar color and throws if placed in any other activity. The title resource is remembered so
 * onResume can restore it when the step returns to the top. Each touch on the root view, and each
 * resume, calls ContextManager's clearSession.
 */
package ru.ralveno.ui.base.fragment.multistep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.context.ContextManager
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.pensiontransfer.ToolbarNavigable
import ru.ralveno.utils.view.ViewUtils

abstract class BaseMultiStepFragment<V : IView, Presenter : IPresenter<V>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) :
    BaseAuthorizedFragmentView<V, Presenter, VB>(inflate),
    FragmentBackPressed,
    ColoredStatusBar,
    ToolbarNavigable {

    /**
     * Zero means no title, and onResume then leaves the toolbar text as the previous step set it.
     */
    private var titleRes: Int = 0

    override fun statusBarColor(): Int {
        return R.color.colorStepStatusBarGrayBackground
    }

    /**
     * Read by the activity when this step is shown and again after back stack changes. Override to
     * hide the button.
     */
    open fun isBackButtonVisible(): Boolean {
        return true
    }

    open fun isNextButtonVisible(): Boolean {
        return true
    }

    /**
     * Does nothing unless the step is resumed, so a late callback cannot push a step while this
     * one is paused or gone. The new step is added to the back stack.
     */
    fun replaceFragmentIfResumed(fragment: BaseMultiStepFragment<*, *, *>) {
        val isActual = isResumed
        if (!isActual) return

        showFragment(fragment, true)
    }


    protected fun showFragment(fragment: BaseMultiStepFragment<*, *, *>, addToBackstack: Boolean) {
        getMultiStepActivity()?.showFragment(fragment, addToBackstack)
    }

    protected fun showMvvmFragment(fragment: BaseMvvmMultiStepFragment<*>, addToBackstack: Boolean) {
        getMultiStepActivity()?.showMvvmFragment(fragment, addToBackstack)
    }

    protected fun setTitleRes(@StringRes res: Int) {
        titleRes = res
        if (res == 0) return
        getMultiStepActivity()?.setToolbarTitle(getString(res))
    }

    /**
     * The color is a resource id and is passed unchanged to setContainerColor.
     */
    protected open fun applyToolbarColor(color: Int) {
        getMultiStepActivity()?.setContainerColor(color)
    }

    override fun isPresenterRetained(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyToolbarColor(statusBarColor())
        // This check runs after applyToolbarColor, so the color call happens before the host type
        // is verified.
        if (activity !is BaseMultiStepActivity) {
            throw UnsupportedOperationException("BaseMultiStepFragment must be inside BaseMultiStepActivity fragment manager.")
        }
    }

    override fun onResume() {
        super.onResume()
        if (titleRes != 0) {
            getMultiStepActivity()?.setToolbarTitle(getString(titleRes))
        }
        ContextManager.getInstance().clearSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setLightStatusBarWithColor(
            view,
            requireActivity(),
            statusBarColor()
        )

        view.setOnTouchListener { v, event ->
            consumeTouch(v, event)
        }
    }

    protected fun setToolbarTitle(title: String) {
        getMultiStepActivity()?.setToolbarTitle(title)
    }

    /**
     * Pops every back stack entry first, so the new step starts with an empty history. The pop is
     * queued ahead of the transaction that showFragment commits.
     */
    protected fun openMultiStepFragment(fragment: BaseMultiStepFragment<*, *, *>, addToBackStack: Boolean) {
        getMultiStepActivity()?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showFragment(fragment, addToBackStack)
    }

    protected fun openMvvmStepFragment(fragment: BaseMvvmMultiStepFragment<*>, addToBackStack: Boolean) {
        getMultiStepActivity()?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showMvvmFragment(fragment, addToBackStack)
    }

    /**
     * Null when the fragment is not attached.
     */
    protected fun getMultiStepActivity(): BaseMultiStepActivity? {
        return activity as BaseMultiStepActivity?
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    /**
     * Returning false lets the activity fall back to its default back handling. Override and
     * return true to handle the press here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Returns false so the touch is not consumed and still reaches the views.
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        ContextManager.getInstance().clearSession()
        return false
    }
}
