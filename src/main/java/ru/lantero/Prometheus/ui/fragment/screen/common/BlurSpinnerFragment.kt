/*
 * Shows a full-screen blur dialog with a looping progress spinner, a message and one button.
 * onCreateDialog builds the window, onCreateView creates the inner ViewHolder that binds the views
 * and starts the spinner animation, and onDestroyView stops that animation. Pressing the button or
 * the back key both go through goBack, which posts a GO_BACK SpinnerFragmentEvent on the default
 * EventBus and then notifies the optional SpinnerListener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import at.grabner.circleprogress.TextMode
import de.greenrobot.event.EventBus
import ru.lantero.Prometheus.databinding.FragmentBlurSpinnerBinding
import ru.lantero.Prometheus.ui.IView
import ru.lantero.Prometheus.ui.fragment.screen.account.SpinnerFragmentEvent
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

class BlurSpinnerFragment : BaseBlurDialogFragment<FragmentBlurSpinnerBinding>(FragmentBlurSpinnerBinding::inflate) {

    private var listener: SpinnerListener? = null
    private var viewHolder: ViewHolder? = null
    private var title: CharSequence? = null
    private var buttonText: CharSequence? = null
    /**
     * goBack does nothing at all while this is false, so the button and the back key are both
     * ignored.
     */
    private var cancelable = true

    override val downScaleFactor: Float = 6.0f

    override val blurRadius: Int = 12

    override val isActionBarBlurred: Boolean = false

    override val isRenderScriptEnabled: Boolean = true

    /**
     * The EventBus event is posted before the listener call, so bus subscribers hear about it
     * first.
     */
    private fun goBack() {
        if (cancelable) {
            EventBus.getDefault().post(SpinnerFragmentEvent(SpinnerFragmentEvent.Action.GO_BACK))
            listener?.onBack()
        }
    }

    override val keepsDimBehind: Boolean = true

    /**
     * The window has a transparent background and is stretched to MATCH_PARENT in both directions,
     * so it covers the whole screen with no frame of its own.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Returning true for the back key consumes it, so the dialog's own back handling never
        // dismisses it. What happens next is left to goBack. Any other key returns false and gets
        // default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener when {
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    goBack()
                    true
                }
                else -> false
            }
        }
        return dialog
    }

    /**
     * The ViewHolder reads the outer binding in its init, so it must only be built once that
     * binding exists. Title and button text are applied only if they were set before the view was
     * created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewHolder = ViewHolder()
        viewHolder?.setButtonClickListener { goBack() }
        title?.let { viewHolder?.setTitle(it) }
        buttonText?.let { viewHolder?.setButtonText(it) }
        return viewHolder!!.rootView
    }

    /**
     * refresh cancels the infinite animator before the holder is dropped. Otherwise its update
     * listener would keep writing to the destroyed views.
     */
    override fun onDestroyView() {
        viewHolder?.refresh()
        viewHolder = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewHolder?.detach()
    }

    override fun onResume() {
        super.onResume()
        viewHolder?.attach()
    }

    interface SpinnerListener {
        fun onBack()
    }

    /**
     * Its init binds the button and starts the spinner immediately. attach and detach do nothing,
     * so the animation keeps running across pause and resume.
     */
    inner class ViewHolder : IView {

        val rootView: View
        override val view: View?
            get() = rootView
        private val spinAnimator: ValueAnimator
        private var clickListener: View.OnClickListener? = null
        private var title: CharSequence? = null
        private var buttonText: CharSequence? = null

        init {
            rootView = binding.root

            bindButton()

            // One pass from 0 to 1 takes 6.5 s. REVERSE then plays it back from 1 to 0, and this
            // repeats without end.
            spinAnimator = ValueAnimator.ofFloat(0f, 1f)
            spinAnimator.duration = 6500
            spinAnimator.repeatCount = ValueAnimator.INFINITE
            spinAnimator.repeatMode = ValueAnimator.REVERSE

            // The max of 360 lets setValue take the arc length in degrees. The text is set to
            // empty so no number is drawn.
            binding.progressView.maxValue = 360f
            binding.progressView.textMode = TextMode.TEXT
            binding.progressView.text = ""

            spinAnimator.addUpdateListener { animation -> updateSpinner(animation) }
            spinAnimator.start()
        }

        // Rotates the bar and grows it during the first sixth of the cycle, shrinks it back during the last sixth
        private fun updateSpinner(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            binding.progressView.spinningBarLength = value
            // At value 0 the start angle is 270. At value 1 it is 270 + 1080 = 1350, so each pass
            // turns the bar three full times.
            binding.progressView.startAngle = (3 * value * 360).toInt() + 270

            val angle: Float
            // For example, value 0.1 gives 54 degrees, value 0.5 gives 90, and value 0.9 gives 90
            // + (0.9 − 0.8333) × 1620 ≈ 198.
            angle = if (value < 1 / 6f) value * 90 * 6
            else if (value > 5 / 6f) 90 + (value - 5 / 6f) * 270 * 6
            else 90f

            // toInt truncates, so the arc moves in whole degrees.
            binding.progressView.setValue(angle.toInt().toFloat())
        }

        private fun bindButton() {
            binding.button.setOnClickListener { performButtonClick() }
        }

        override fun attach() {

        }

        override fun detach() {

        }

        override fun refresh() {
            spinAnimator.cancel()
        }

        fun performButtonClick() {
            clickListener?.onClick(binding.button)
        }

        fun setButtonText(buttonText: CharSequence) {
            this.buttonText = buttonText
            binding.button.setText(buttonText)
        }

        fun setButtonClickListener(clickListener: View.OnClickListener) {
            this.clickListener = clickListener
        }

        fun setTitle(text: CharSequence) {
            title = text
            binding.tvMessage.setText(text)
        }
    }

    companion object {

        fun newInstance(extras: Bundle): BlurSpinnerFragment {
            val fragment = BlurSpinnerFragment()
            fragment.arguments = extras
            return fragment
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): BlurSpinnerFragment {
            return newInstance(bundle)
        }
    }
}
