/*
 * Base MVVM fragment that inflates a view binding and wires the subclass's BaseViewModel loading
 * state to a dialog manager. For subclasses implementing ColoredStatusBar, it also tints the
 * status bar. Each view creation subscribes to the loading LiveData under the view lifecycle, then
 * applies the color. Each resume starts a view model session unless the subclass turns the check
 * off. Saved dialog state is passed to the dialog manager before the superclass restores view
 * state.
 */
package ru.ralveno.ui.base.mvvm

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.dialogs.ConfirmActionDialog

/**
 * Base MVVM fragment implementation using ViewBinding
 */
abstract class BaseMvvmFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null

    protected val binding: VB get() = _binding!!
    protected val appLogger: IAppLogger by inject()

    private fun applyStatusBarColor(view: View, activity: Activity?, color: Int) {
        if (activity == null) return

        try {
            // A dark color clears the flag so icons are drawn light, and a light color sets it so
            // icons are drawn dark.
            if (color.isLightColor()) {
                view.systemUiVisibility =
                    view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                view.systemUiVisibility =
                    view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            val window = activity.window
            window.statusBarColor = color
        } catch (e: Exception) {
            // Any failure while changing the flags or the window is logged and otherwise ignored.
            Log.e(this@BaseMvvmFragment.javaClass.simpleName, "Failed to set status bar color to #$color", e)
        }
    }

    // true для тёмного цвета (яркость ниже половины): тогда значки строки состояния делаются светлыми
    private fun Int.isLightColor(): Boolean {
        // Black gives darkness 1 and counts as dark, and white gives 0. Mid gray 128 gives 1 -
        // 128/255 ≈ 0.498, just under the threshold, so it is treated as light.
        val darkness = 1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255
        return darkness >= 0.5
    }

    protected fun coloringStatusBar(view: View) {
        if (this is ColoredStatusBar) {
            try {
                // statusBarColor returns a color resource id. An unknown id makes getColor throw,
                // and the catch below logs that instead of crashing.
                applyStatusBarColor(
                    view = view,
                    activity = activity,
                    color = ContextCompat.getColor(
                        requireContext(),
                        statusBarColor()
                    )
                )
            } catch (e: Exception) {
                Log.e(this@BaseMvvmFragment.javaClass.simpleName, "Res not found", e)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        if (isEnabledScreenSessionCheck) viewModel.startSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLoadingState()
        coloringStatusBar(view)
    }

    protected open fun subscribeLoadingState() {
        // BlockedLoading and FatalError leave the screen unchanged. A LoadingError shows a confirm
        // dialog in the child fragment manager and falls back to a fixed string when the error has
        // no message.
        viewModel.baseLoadingViewState.observe { loading ->
            when (loading) {
                LoadingViewState.Loading -> dialogManager.showProgress()
                LoadingViewState.BlockedLoading -> {}
                LoadingViewState.Done -> dialogManager.dismissDialog()
                is LoadingViewState.LoadingError -> ConfirmActionDialog.create(
                    textTopic = getString(R.string.D),
                    messageText = loading.message ?: getString(R.string.a),
                    buttonOkText = getString(R.string.z)
                ).show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)

                LoadingViewState.FatalError -> {}
            }
        }
    }

    protected open val isEnabledScreenSessionCheck: Boolean = true

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            dialogManager.restoreState(savedInstanceState)
        }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected fun <T> LiveData<T>?.observe(observer: (T) -> Unit) {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // re-subscribing on the next onViewCreated does not stack them. A null LiveData is
        // ignored.
        this?.observe(viewLifecycleOwner, Observer(observer))
    }

    abstract val viewModel: BaseViewModel

    /**
     * Created once on first use. requireActivity makes that first use fail while the fragment is
     * detached.
     */
    val dialogManager: DialogFragmentManager by lazy { DialogFragmentManager.create(requireActivity()) }
}
