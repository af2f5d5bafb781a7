/*
 * Shows a full-style dialog with paged help content, a rubber page indicator and navigation
 * buttons. Each page scroll reports the position to OtpHelpViewModel, which maps it to a first,
 * last or other page state. The fragment observes that state and shows or hides buttons and the
 * indicator to match. View access goes through the binding, which exists only between onCreateView
 * and onDestroyView.
 */
package ru.ralveno.otp.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.otp.R
import ru.ralveno.otp.databinding.OtpHelpFragmentBinding
import ru.ralveno.otp.ui.help.adapter.ViewPagerAdapter
import ru.ralveno.ui.widgets.viewpagerindicator.RubberIndicator
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class OtpHelpDialogFragment : DialogFragment() {

    private val viewModel: OtpHelpViewModel by viewModel()
    /**
     * Nulled in onDestroyView so the fragment does not keep a destroyed view hierarchy after the
     * view is gone.
     */
    private var binding: OtpHelpFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.OtpHelpDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OtpHelpFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ViewPagerAdapter()
        viewPager.adapter = adapter
        // The indicator's dot count is taken from the adapter, so both stay in step with the page
        // list.
        rubberIndicator.setCount(adapter.itemCount)
        // onPageScrolled fires repeatedly while a swipe is in progress, so the view model and
        // indicator are updated many times per page change, always with the current leftmost page.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                viewModel.onPageChanged(position, adapter.itemCount)
                rubberIndicator.updatePosition(position)
            }
        })
        closeButton.setDebouncedClickListener { dismiss() }
        // Previous and next move the pager by one from its current item, and the resulting scroll
        // callback then updates the buttons.
        previousButton.setDebouncedClickListener { viewPager.setCurrentItem(viewPager.currentItem - 1) }
        nextButton.setDebouncedClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1) }
        okButton.setDebouncedClickListener { this@OtpHelpDialogFragment.dismiss() }

        observeData()
    }

    /**
     * These getters dereference the binding with !!, so they throw if they are used before
     * onCreateView or after onDestroyView.
     */
    private val closeButton: ImageView
        get() = binding!!.closeButton
    private val nextButton: ImageView
        get() = binding!!.nextButton
    private val okButton: Button
        get() = binding!!.okButton
    private val rubberIndicator: RubberIndicator
        get() = binding!!.rubberPagerIndicator
    private val previousButton: ImageView
        get() = binding!!.previousButton
    private val viewPager: ViewPager2
        get() = binding!!.viewPager2

    private fun observeData() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // the binding getters from running on a null binding.
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            renderOnUiThread(state!!)
        }
    }

    private fun applyViewState(state: OtpHelpViewState) {
        when (state) {
            // Only the previous button changes here. The next button, indicator and ok button keep
            // whatever state OtherPageOpened last set when the user swiped back from page one.
            FirstPageOpened -> previousButton.visibility = View.INVISIBLE
            LastPageOpened -> {
                rubberIndicator.hide()
                nextButton.hide()
                okButton.show()
            }
            OtherPageOpened -> {
                previousButton.show()
                nextButton.show()
                rubberIndicator.show()
                okButton.hide()
            }
        }
    }

    private fun renderOnUiThread(state: OtpHelpViewState) {
        // If the fragment is no longer attached to an activity, activity is null and the state is
        // dropped without being rendered.
        activity?.runOnUiThread { applyViewState(state) }
    }
}
