/*
 * Runs a six-page swipeable landing screen whose pages change the header, calendar and arrow
 * visuals and animate a large ruble total up or down by amounts taken from the presenter's params.
 * The presenter is built from two boolean arguments and later calls one of the view methods that
 * sets the label and action of nextBtn. currentPage (the page being left) and currentSum (the
 * target total) are shared by every page callback, and each transition compares the new position
 * with currentPage before it is overwritten at the end of onPageSelected. onViewCreated prepares
 * the drawables, Lottie assets and adapter, and onResume then loads params and attaches the page
 * listener.
 */
package ru.ralveno.ui.pensiontransfer.landingpage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.PensionTransferLandingPageBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.pensiontransfer.firstinfo.FirstInfoFragment
import ru.ralveno.ui.pensiontransfer.landingpage.adapter.LandingPageAdapter
import ru.ralveno.ui.pensiontransfer.stepstatus.StepStatusFragment
import ru.ralveno.ui.pensiontransfer.stepstatus.StepStatusViewState
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class PensionTransferLandingPageFragment :
    BaseMultiStepFragment<PensionTransferLandingPageView, PensionTransferLangingPagePresenter, PensionTransferLandingPageBinding>(PensionTransferLandingPageBinding::inflate),
    PensionTransferLandingPageView, ColoredStatusBar {

    /**
     * Holds the previously selected page until the last step of onPageSelected, so every branch
     * reads it as the page the user came from.
     */
    private var currentPage = 0
    /**
     * Created in onViewCreated; it is set on currentDayArrow and restarted each time page 1 is
     * selected, and it is skipped while null.
     */
    private var arrowDrawable: AnimatedVectorDrawableCompat? = null

    /**
     * The end value of the latest sum animation, not the value shown mid-animation; it is saved
     * under CURRENT_SUM and restored in onViewCreated.
     */
    private var currentSum = 0

    /**
     * One animator serves every change, so each new setIntValues and start restarts it from the
     * new start value.
     */
    private val sumAnimator = ValueAnimator()

    /**
     * Moves the target first, then animates from the old value to the new one, e.g. currentSum
     * 1000 and sum 300 animate 1000 to 1300.
     */
    private fun increaseSum(sum: Int) {
        currentSum += sum
        animateSum(currentSum - sum, currentSum)
    }

    /**
     * Mirror of increaseSum, e.g. currentSum 1300 and sum 300 animate 1300 down to 1000.
     */
    private fun decreaseSum(sum: Int) {
        currentSum -= sum
        animateSum(currentSum + sum, currentSum)
    }

    private fun animateSum(from: Int, to: Int) {
        sumAnimator.setIntValues(from, to)
        sumAnimator.duration = 500
        // French symbols use a space-type grouping separator, so 12345 is shown as "12 345" before
        // the ruble sign is appended.
        val format = DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.FRANCE))
        // Each animation frame passes its current integer to updateSumText.
        sumAnimator.addUpdateListener { animator -> updateSumText(format, animator) }
        sumAnimator.start()
    }

    private fun updateSumText(format: DecimalFormat, animation: ValueAnimator) {
        // The cast holds because the values were set with setIntValues.
        val integer = animation.animatedValue as Int
        binding.additionalTextLarge.text = "${format.format(integer)} ₽"
    }

    /**
     * Both overrides return false, so the multi-step base reports its back and next controls as
     * hidden and this page moves on through nextBtn and the pager.
     */
    override fun isBackButtonVisible(): Boolean {
        return false
    }

    override fun isNextButtonVisible(): Boolean {
        return false
    }

    /**
     * In the non-pensioner flow nextBtn becomes a share button.
     */
    override fun showNonPensionerLanding() {
        binding.nextBtn.text = getString(R.string.share)
        binding.nextBtn.setDebouncedClickListener { shareText() }
    }

    override fun createPresenter(): PensionTransferLangingPagePresenter {
        // A missing argument bundle or key falls back to false for both flags.
        return PensionTransferLangingPagePresenter(
            arguments?.getBoolean(SHOW_ONLY) ?: false,
            arguments?.getBoolean(NON_PENS) ?: false
        )
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()

    }

    /**
     * In the not-full-client case a plain click listener opens the step status screen in the
     * LITE_CLIENT state.
     */
    override fun showNotFullClientStub() {
        dialogManager?.dismissDialog()
        binding.nextBtn.setOnClickListener { openStepStatus(it) }
    }

    override fun showOnlyTransferInfo() {
        binding.nextBtn.text = getString(R.string.ok)
        binding.nextBtn.setDebouncedClickListener { navigateBack() }
    }

    /**
     * This runs on every resume: params are requested again and the divider is resized for the
     * current page. setOnPageChangeListener replaces any earlier listener, so repeated resumes
     * keep a single one.
     */
    override fun onResume() {
        super.onResume()
        presenter?.loadParams()
        updateLayoutForPage(binding.pager.currentItem)
        binding.additionalTextLarge.bringToFront()
        binding.root.requestLayout()
        binding.root.invalidate()

        // The day text starts with the value for index 1.
        binding.currentDayText.text = presenter?.getDayOfMonth(1)

        binding.pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateLayoutForPage(position)
                binding.currentMonthText.text = presenter?.getMonthName(position)
                // Each page shows its own header content and moves the displayed sum depending on the previous page
                when (position) {
                    // The reversed header animation plays only when returning from page 1;
                    // reaching page 0 from elsewhere just shows the header.
                    0 -> {
                        if (currentPage == 1) {
                            binding.headerPensionAnimation.cancelAnimation()
                            binding.headerPensionAnimation.setAnimation("lottie/transfer_pension_dedibaba_reverse.json")
                            binding.headerPensionAnimation.playAnimation()
                        }
                        binding.headerPensionAnimation.show()
                        binding.calendarAnimated.hide()
                        binding.currentDayArrow.hide()
                        binding.currentDayArrowText.hide()
                        binding.currentDayText.hide()
                        binding.currentMonthText.hide()
                        binding.scrollDownIndicator.show()
                    }
                    1 -> {
                        if (currentPage == 0) {
                            binding.headerPensionAnimation.cancelAnimation()
                            binding.headerPensionAnimation.setAnimation("lottie/transfer_pension_dedibaba.json")
                            binding.headerPensionAnimation.playAnimation()

                            // When this callback fires, onAnimationEnd checks currentPage, so if
                            // the user has already swiped back to page 0 the day, month and arrow
                            // views stay hidden.
                            binding.headerPensionAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {}

                                override fun onAnimationEnd(animation: Animator) {
                                    if (currentPage == 0) return
                                    binding.currentDayArrowText.show()
                                    binding.currentDayText.show()
                                    binding.currentMonthText.show()
                                    binding.currentDayArrow.show()
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationStart(animation: Animator) {}
                            })

                        } else {
                            // Arriving at page 1 from page 2 or later shows the day views at once,
                            // without replaying the header animation.
                            binding.currentDayArrowText.show()
                            binding.currentDayText.show()
                            binding.currentMonthText.show()
                            binding.currentDayArrow.show()
                        }
                        binding.scrollDownIndicator.hide()
                        arrowDrawable?.apply {
                            binding.currentDayArrow.setImageDrawable(this)
                            start()
                        }
                        // Going back from page 2 removes the mirDiscount added on the way forward.
                        // With mirDiscount 500 the total drops from 500 to 0, and the extra
                        // content shrinks and fades.
                        if (currentPage == 2) {
                            decreaseSum(presenter?.params?.mirDiscount ?: 0)
                            binding.addidionalContent.animate().scaleY(0.5f).alpha(0f).start()
                            binding.additionalTextLarge.animate().alpha(0f).start()
                        }
                    }
                    2 -> {
                        binding.scrollDownIndicator.hide()
                        binding.currentDayArrow.hide()
                        binding.calendarAnimated.show()
                        binding.currentDayArrowText.hide()
                        if (currentPage == 1) {

                            // The first move from page 1 to page 2 reverses the shrink and fade
                            // applied on the way back, then adds mirDiscount.
                            binding.addidionalContent.animate().scaleY(1f).alpha(1f).start()
                            binding.addidionalContent.show()
                            binding.additionalTextLarge.animate().alpha(1f).start()
                            binding.additionalTextLarge.show()

                            increaseSum(presenter?.params?.mirDiscount ?: 0)
                        }
                        // Only a move back from page 3 subtracts comissionDiscount again, undoing
                        // what page 3 added.
                        if (currentPage != 1) decreaseSum(presenter?.params?.comissionDiscount ?: 0)
                    }
                    3 -> {
                        binding.scrollDownIndicator.hide()
                        // Forward from page 2 adds comissionDiscount (500 becomes 700 with 200).
                        // Any other origin removes the rest of the total and leaves mir plus
                        // commission, e.g. 2000 − 200 − 500 = 1300 is subtracted and 700 remains.
                        if (currentPage == 2) increaseSum(presenter?.params?.comissionDiscount ?: 0)
                        else presenter?.params?.let {
                            decreaseSum(it.getTotalIncomeSum() - it.comissionDiscount - it.mirDiscount)
                        }
                    }
                    4 -> {
                        binding.headerPensionAnimation.show()
                        binding.scrollDownIndicator.hide()

                        // Back from page 5, only the visuals are restored, because page 5 never
                        // changed currentSum.
                        if (currentPage == 5) {
                            binding.addidionalContent.animate().setDuration(500).alpha(1f).scaleX(1f).scaleY(1f).start()
                            binding.additionalTextLarge.animate().setDuration(500).scaleX(1f).scaleY(1f).start()
                            binding.scrollDownIndicator.hide()
                            binding.calendarAnimated.show()
                            binding.currentDayText.show()
                            binding.lastPageHeaderText.animate().setDuration(500).alpha(0f).start()
                            binding.calendarAnimated.animate().setDuration(500).alpha(1f).start()
                            binding.currentDayText.animate().setDuration(500).alpha(1f).start()
                            binding.currentMonthText.animate().setDuration(500).alpha(1f).start()
                        } else {
                            presenter?.params?.let {
                                // From any other page the top-up brings currentSum to exactly
                                // getTotalIncomeSum, e.g. 2000 − 700 = 1300 is added.
                                increaseSum(it.getTotalIncomeSum() - currentSum)
                            }
                        }
                    }
                    5 -> {
                        // The last page swaps the header animation for lastPageHeaderText,
                        // enlarges the sum to twice its size and fades the calendar and month.
                        binding.headerPensionAnimation.gone()
                        binding.lastPageHeaderText.show()
                        binding.currentDayArrow.clearAnimation()
                        binding.currentDayArrow.hide()
                        binding.currentDayArrowText.clearAnimation()
                        binding.currentDayArrowText.hide()
                        binding.calendarAnimated.hide()
                        binding.lastPageHeaderText.animate().alpha(1f).start()
                        binding.addidionalContent.animate().setDuration(500).alpha(0f).scaleX(0.5f).scaleY(0.5f).start()
                        binding.additionalTextLarge.animate().setDuration(500).alpha(1f).scaleX(2f).scaleY(2f).start()
                        binding.calendarAnimated.animate().setDuration(500).alpha(0f).start()
                        binding.currentDayText.clearAnimation()
                        binding.currentDayText.hide()
                        binding.currentMonthText.animate().setDuration(500).alpha(0f).start()
                        // The scroll indicator returns only when NON_PENS is not set to true.
                        if (arguments?.getBoolean(NON_PENS) != true) {
                            binding.scrollDownIndicator.show()
                        }
                    }
                }

                // Forward moves to pages 2–4 fade the day text out in 100 ms, swap its text at the
                // end and play the calendar forward. After a 500 ms delay the text fades back in
                // over 800 ms.
                if (currentPage < position) {
                    if (position != 5 && position != 0 && position != 1) {
                        binding.currentDayText.animate().setDuration(100).withEndAction { binding.currentDayText.text = presenter?.getDayOfMonth(position) }.alpha(0f).start()
                        binding.calendarAnimated.cancelAnimation()
                        binding.calendarAnimated.setSpeed(1f)
                        binding.calendarAnimated.playAnimation()
                        binding.currentDayText.postDelayed({ binding.currentDayText.animate().setDuration(800).alpha(1f).start() }, 500)
                    }
                } else if (position != 5 && position != 0) {
                    binding.currentDayText.animate().setDuration(100).alpha(0f).withEndAction {
                        binding.currentDayText.text = presenter?.getDayOfMonth(position)
                        binding.calendarAnimated.cancelAnimation()
                        binding.calendarAnimated.setSpeed(-1f)
                        binding.calendarAnimated.playAnimation()
                    }.start()
                    binding.currentDayText.postDelayed({ binding.currentDayText.animate().setDuration(800).alpha(1f).start() }, 500)
                }
                // Recorded last, so the next callback treats this page as its origin.
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }


        })
    }

    /**
     * Only the sum target is saved; the page itself comes back from the pager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_SUM, currentSum)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        presenter?.setNonPens(arguments?.getBoolean(NON_PENS) ?: false)
        presenter?.setShowOnly(arguments?.getBoolean(SHOW_ONLY) ?: false)
        // A fresh start has no saved state and begins at 0.
        currentSum = savedInstanceState?.getInt(CURRENT_SUM) ?: 0
        // The scroll indicator's animated drawable is created and started once per view.
        val indicatorDrawable = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.ic_close_animated)
        binding.scrollDownIndicator.setImageDrawable(indicatorDrawable)
        indicatorDrawable?.start()
        arrowDrawable = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.ic_arrow_down_animated)
        // The extra content starts at half height; page 2 scales it to full height.
        binding.addidionalContent.scaleY = 0.5f
        binding.calendarAnimated.setProgress(0f)
        binding.calendarAnimated.setAnimation("lottie/transfer_pension_paper.json")
        binding.headerPensionAnimation.setAnimation("lottie/transfer_pension_dedibaba.json")
        binding.headerPensionAnimation.show()
        binding.scrollDownIndicator.show()
        getMultiStepActivity()?.setBackButtonVisible(false)
        // Heights are still zero at this point, so sizing waits for the first layout pass. The
        // listener then removes itself, so sizing happens only once here.
        binding.content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateLayoutForPage(binding.pager.currentItem)
            }

        })
        val nonPens = arguments?.getBoolean(NON_PENS) ?: false
        // The adapter receives the nonPens flag so it can build the right set of pages.
        binding.pager.adapter = LandingPageAdapter(childFragmentManager, nonPens)
        // The non-pensioner flow replaces the hint and the text of the final header.
        if (nonPens) {
            binding.hint.text = "ПРИБАВКА ОТ БАНКА"
            binding.lastPageHeaderText.text = "По нашим расчётам прибавка пенсионеров Вега\u00a0Финанс может составить:"
        }
    }

    override fun showProgress() {
        dialogManager?.showProgressDialog()
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    /**
     * Sizes the divider and the pager's top padding from the root height minus the button height.
     * For example, a 1000 px root with a 100 px button gives 0.35 × 900 = 315 px on page 0 and
     * 0.44 × 900 = 396 px on other pages.
     */
    private fun updateLayoutForPage(page: Int) {
        val skipSize = binding.nextBtn.height

        val multiplier = if (page == 0) 0.35f else 0.44f

        val layoutParams = binding.divider.layoutParams
        layoutParams.height = ((binding.root.height - skipSize) * multiplier).toInt()
        binding.divider.layoutParams = layoutParams
        binding.pager.setPadding(0, ((binding.root.height - skipSize) * multiplier).toInt(), 0, 0)
        binding.divider.invalidate()
        binding.pager.invalidate()
        binding.root.invalidate()
    }

    private fun navigateBack() {
        // Leaves through the activity's back handling, so whatever the host does on back applies
        // here.
        activity?.onBackPressed()
    }

    private fun openStepStatus(view: View) {
        openMultiStepFragment(
            StepStatusFragment.newInstance(StepStatusFragment.createArguments(StepStatusViewState.LITE_CLIENT, null)),
            true
        )
    }

    private fun openFirstInfo() {
        openMultiStepFragment(FirstInfoFragment.newInstance(), true)
    }

    /**
     * Builds a plain-text ACTION_SEND intent and records the click through the presenter. It then
     * opens a chooser titled with the share string and immediately closes this screen with a back
     * press.
     */
    private fun shareText() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "Переводите пенсию в Вега Финанс и получайте повышенный процент на остаток, льготные условия на кредиты и вклады, кэшбэк за покупки и многое другое! https://vega.example/pensiya")
            type = "text/plain"
        }
        presenter?.trackShareClick()
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share))
        startActivity(shareIntent)
        activity?.onBackPressed()
    }

    /**
     * A full client proceeds from nextBtn to the first info step.
     */
    override fun showFullClientContent() {
        dialogManager?.dismissDialog()
        binding.nextBtn.setDebouncedClickListener { openFirstInfo() }
    }

    companion object {

        /**
         * Keys shared by createArguments, createPresenter, onViewCreated and the state bundle.
         */
        const val NON_PENS = "NON_PENS"
        const val SHOW_ONLY = "SHOW_ONLY"
        const val CURRENT_SUM = "CURRENT_SUM"

        /**
         * Attaches the given bundle as arguments; it is expected to come from createArguments.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): PensionTransferLandingPageFragment {
            return PensionTransferLandingPageFragment().apply { arguments = bundle }
        }

        /**
         * nonPens defaults to false, so callers that pass only showOnly get the pensioner flow.
         */
        fun createArguments(showOnly: Boolean, nonPens: Boolean = false): Bundle {
            return Bundle().apply {
                putBoolean(SHOW_ONLY, showOnly)
                putBoolean(NON_PENS, nonPens)
            }
        }
    }

}
