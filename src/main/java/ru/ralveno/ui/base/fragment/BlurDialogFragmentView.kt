/*
 * Blurred dialog fragment that drives an MVP presenter through an MvpDelegate. The delegate is
 * built in onCreate with the saved state and attaches the view after onViewCreated. It receives
 * resume and save events, and receives pause, view-destroy and destroy events before the parent
 * class. The presenter is retained and found by a tag taken from the class name. The fragment
 * itself serves as the view.
 */
package ru.ralveno.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralveno.ui.base.mvp.IMvpDelegate
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.base.mvp.MvpDelegate

abstract class BlurDialogFragmentView<V : IView, Presenter : IPresenter<V>, VB : ViewBinding> protected constructor(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
	BaseBlurDialogFragment<VB>(inflate),
	IView, IMvpDelegate.Callback<V, Presenter> {

	/**
	 * For a subclass named LoginDialog the tag is "Presenter_LoginDialog", so every instance of
	 * one class uses the same tag.
	 */
	override fun getPresenterTag(): String = "Presenter_${javaClass.simpleName}"
	/**
	 * True while the activity is finishing or while this fragment is being removed.
	 */
	override fun isActivityGone(): Boolean = requireActivity().isFinishing || isRemoving

	private var mvpDelegate: IMvpDelegate? = null

	@Suppress("UNCHECKED_CAST")
	override fun getViewReference(): V = this as V

	/**
	 * Always false, so the attach in onViewCreated always runs.
	 */
	fun isAttachDeferred(): Boolean = false

	fun isMvpEnabled(): Boolean = true

	override fun isPresenterRetained(): Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mvpDelegate = MvpDelegate<V, Presenter>(requireActivity(), this).apply { onCreate(savedInstanceState) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (!isAttachDeferred()) {
			mvpDelegate?.onViewCreated()
		}
	}

	override fun onDestroyView() {
		mvpDelegate?.onDestroyView()
		super.onDestroyView()
	}

	override fun onDestroy() {
		mvpDelegate?.onDestroy()
		// Clearing the delegate makes any later lifecycle forwarding a no-op.
		mvpDelegate = null
		super.onDestroy()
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
		super.onSaveInstanceState(outState)
	}
}
