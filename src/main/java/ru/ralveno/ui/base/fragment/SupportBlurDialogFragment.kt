/*
 * Base dialog fragment that inflates its content through a view binding and drives a
 * BlurDialogEngine from the fragment lifecycle. The engine is created and configured in onCreate
 * from the overridable properties, which are read only once there. It is then notified on resume,
 * dismiss, detach and destroy. Before onCreate the engine is null, so those calls do nothing.
 */
package ru.ralveno.ui.base.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.R

abstract class SupportBlurDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : DialogFragment() {
    private var blurEngine: BlurDialogEngine? = null
    private val isDebugEnabled: Boolean
        get() = false

    /**
     * Null until onCreate has created the engine.
     */
    val engineId: Long?
        get() = blurEngine?.getEngineId()

    protected open val isRenderScriptEnabled: Boolean
        get() = false

    /**
     * Keep dim behind dialog.
     *
     * @return true to keep dim, false otherwise
     */
    protected open val keepsDimBehind: Boolean
        get() = false

    protected open val isActionBarBlurred: Boolean
        get() = false


    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    protected val binding: VB get() = _binding!!

    private var toolbar: Toolbar? = null

    /**
     * Copy of keepsDimBehind taken in onCreate and read later in onStart.
     */
    private var isDimKept: Boolean = false


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        blurEngine?.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireActivity()

        val blurEngine = BlurDialogEngine(context)
        this.blurEngine = blurEngine

        toolbar?.let { blurEngine.setToolbar(it) }

        // Both checks throw IllegalArgumentException from onCreate. An override that returns 0 for
        // the radius, or 1.0 for the factor, fails as soon as the fragment is created.
        blurRadius.also { radius ->
            require(radius > 0) { "Blur radius must be strictly positive. Found : $radius" }
            blurEngine.setBlurRadius(radius)
        }

        downScaleFactor.also { factor ->
            require(factor > 1.0) { "Down scale must be strictly greater than 1.0. Found : $factor" }
            blurEngine.setDownScaleFactor(factor)
        }

        blurEngine.setBlurActionBar(isActionBarBlurred)
        blurEngine.setDebugEnabled(isDebugEnabled)
        blurEngine.setUseRenderScript(isRenderScriptEnabled)

        isDimKept = keepsDimBehind
    }

    /**
     * Return the radius to use for the blur. Must be strictly positive.
     *
     * @return Blur radius
     */
    protected open val blurRadius: Int
        get() = 8

    /**
     * Return the down scale factor to use for the blur. Must be strictly greater than 1.0f.
     *
     * @return Down scale factor
     */
    protected open val downScaleFactor: Float
        get() = 4.0f

    /**
     * Passes false for attachToParent, so the inflater builds the view without adding it to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        blurEngine?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the binding before the base class tears down the view, so the fragment no longer
        // points at destroyed views.
        _binding = null

        dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        blurEngine?.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        blurEngine?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        blurEngine?.onResume(false)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start. Unless dim is kept, it removes the dim flag. A window whose
        // animation style is 0 is given the DialogAnimation style.
        getDialog()?.run {
            if (!isDimKept) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            if (window?.attributes?.windowAnimations == 0) {
                window?.attributes?.windowAnimations = R.style.DialogAnimation
            }
        }
    }
}
