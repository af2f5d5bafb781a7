/*
 * Base fragment that gives each screen a dialog manager and can tint the status bar. The manager
 * is created from the host activity in onCreate, saved with the fragment's state and restored when
 * the view state comes back. Progress show and hide calls go to that manager. Status bar colouring
 * runs once the view exists, and only for subclasses that implement ColoredStatusBar.
 */
package ru.ralveno.ui.base.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ru.ralveno.ui.base.mvp.FragmentView
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.utils.ColorUtil

abstract class BaseFragmentView<V : IView, Presenter : IPresenter<V>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : FragmentView<V, Presenter, VB>(inflate) {

	/**
	 * Stays null until onCreate runs, so progress calls made earlier do nothing.
	 */
	var dialogManager: DialogFragmentManager? = null
		private set
	val activityFragmentManager: FragmentManager
		get() = requireActivity().supportFragmentManager

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// statusBarColor returns a colour resource id, which is turned into an actual colour value
		// before it is applied.
		if (this is ColoredStatusBar) {
			val color = statusBarColor()
			applyStatusBarColor(view, activity, ContextCompat.getColor(requireContext(), color))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		dialogManager = DialogFragmentManager.create(requireActivity())
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		// The bundle is null on a fresh start, so the manager only restores its state when the
		// fragment is being recreated.
		if (savedInstanceState != null) {
			dialogManager?.restoreState(savedInstanceState)
		}
		super.onViewStateRestored(savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// The manager writes its state into the same bundle that onViewStateRestored later passes
		// back to it.
		dialogManager?.saveState(outState)
		super.onSaveInstanceState(outState)
	}


	/**
	 * Returns without doing anything if either the view or the activity is missing.
	 */
	private fun applyStatusBarColor(view: View?, activity: Activity?, color: Int) {
		if (view == null || activity == null) {
			return
		}
		try {
			val window = activity.window
			// Only the light-status-bar bit changes. Masking with and/or keeps every other flag in
			// systemUiVisibility as it was.
			val adjusted = if (ColorUtil.isDarkColor(color)) {
				// на тёмном фоне значки статус-бара светлые
				view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
			} else {
				// на светлом фоне значки статус-бара тёмные
				view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			}
			view.systemUiVisibility = adjusted
			window.statusBarColor = color
		} catch (e: Exception) {
			Log.e(javaClass.simpleName, "Failed to set status bar color to #$color", e)
		}

	}

	override fun showProgress() {
		dialogManager?.showProgress()
	}

	override fun hideProgress() {
		dialogManager?.dismissProgress()
	}

	companion object {
		@JvmField
		val TAG: String = BaseFragmentView::class.java.simpleName
	}
}
