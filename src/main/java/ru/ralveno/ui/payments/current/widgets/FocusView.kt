/*
 * Hosts a horizontal pager of focused wrappers with a counter, a title and back, next, arrow and
 * dismiss controls, and relays focus events to a FocusListener. showFocusedViews gives the list to
 * FocusedViewAdapter and may jump to a page. Button clicks and adapter update requests move
 * currentIndex and smooth-scroll the RecyclerView, and the snap helper reports the selected page
 * and scroll state back. When scrolling goes idle, the holder at currentIndex is focused and the
 * other bound holders are unfocused. currentIndex is shared by clicks, page callbacks and
 * showFocusedViews, and -1 means nothing is focused.
 */
package ru.ralveno.ui.payments.current.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ViewFocusedMainBinding
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewAdapter
import ru.ralveno.ui.widget.recyclerpager.PagerSnapHelperListenable
import ru.ralveno.ui.widget.recyclerpager.PagerStateListener
import ru.ralveno.ui.widget.recyclerpager.RVPageScrollState
import ru.ralveno.ui.widget.recyclerpager.VisiblePageState
import ru.ralveno.utils.extensions.ViewUtil

class FocusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PagerStateListener, FocusedChildListener {

    /**
     * Child holders reach this through the adapter, which receives this view as its
     * FocusedChildListener.
     */
    override fun onFieldChanged(initiatorName: String) {
        listener?.onFieldChanged(initiatorName)
    }

    interface FocusListener {
        fun onWrapperFocused(wrapper: BaseFocusedWrapper<*>)
        fun onFocusCleared()
        fun onFieldChanged(initiatorName: String)
    }

    /**
     * Set by the item touch listener. While it is false, the layout manager refuses horizontal
     * scrolling, so a page cannot be dragged while a finger is down.
     */
    private var touchReleased = true

    private val adapter = FocusedViewAdapter(this).apply {
        setHasStableIds(true)
    }
    private var focusedViews: List<BaseFocusedWrapper<*>> = ArrayList()
    /**
     * Index of the page in focus; -1 before any selection and after unfocusAll. advanceOrFinish
     * compares it with focusedViews.size.
     */
    private var currentIndex = -1

    private val snapHelperVerbose = PagerSnapHelperListenable(3)

    var listener: FocusListener? = null

    private val binding: ViewFocusedMainBinding =
        ViewFocusedMainBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        binding.run {
            secondText.setOnClickListener { onNextClick() }
            secondImage.setOnClickListener { onRightArrowClick() }
            thirdImage.setOnClickListener { onBackClick() }
            firstImage.setOnClickListener { onDismissClick() }
        }

        // Registers this view as the PagerStateListener, so page selection and scroll state come
        // back through onPageSelected and onScrollStateChange.
        snapHelperVerbose.attach(binding.recyclerView, this)

        binding.recyclerView.run {
            adapter = this@FocusView.adapter
            setHasFixedSize(true)
            itemAnimator = null
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // blocking scroll by user
                    touchReleased = e.action == MotionEvent.ACTION_UP
                    // Returning false leaves every event with the RecyclerView; the listener only
                    // records whether the latest event was a release.
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

            })
            layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return touchReleased
                }
            }
        }
    }

    private fun onDismissClick() {
        unfocusAll()
    }

    private fun onRightArrowClick() {
        scheduleAdvance()
    }

    private fun onNextClick() {
        scheduleAdvance()
    }

    private fun onBackClick() {
        // Unlike the forward controls, this steps back at once rather than through post.
        currentIndex -= 1
        binding.recyclerView.smoothScrollToPosition(currentIndex)
    }

    /**
     * Only holders the RecyclerView currently has bound are found; positions without one yield
     * null, which the type check skips. Resetting currentIndex to -1 makes the next advance start
     * at page 0.
     */
    private fun unfocusAll() {
        // Unfocus all
        val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
        (0..itemCount).forEach { index ->
            binding.recyclerView.findViewHolderForAdapterPosition(index).run {
                if (this is BaseFocusedViewHolder<*>) {
                    unfocus()
                }
            }
        }
        currentIndex = -1
        listener?.onFocusCleared()
    }

    /**
     * Posting defers the advance to a later message-queue pass, so it runs after the current click
     * or adapter update has finished.
     */
    private fun scheduleAdvance() = post { advanceOrFinish() }

    private fun advanceOrFinish() {
        currentIndex += 1
        // Example: with three wrappers and currentIndex 2, the advance makes it 3, which equals
        // the size, so focus is cleared instead of scrolling past the end.
        if (currentIndex == focusedViews.size) {
            // fully focused
            unfocusAll()
        } else {
            binding.recyclerView.smoothScrollToPosition(currentIndex)
        }
    }

    /**
     * Called by the snap helper and by showFocusedViews to sync currentIndex and refresh the
     * controls. The back image is disabled on page 0, and the arrow is disabled on the last page,
     * where the next text switches to its finish label. For example, page 1 of 3 shows "2 из 3".
     */
    override fun onPageSelected(page: Int) {
        currentIndex = page
        binding.run {
            thirdImage.setColorFilter(ContextCompat.getColor(
                thirdImage.context,
                if (page == 0) 2131099987 else 2131100460
            ))
            thirdImage.isEnabled = page != 0
            val noMore = page == focusedViews.size - 1
            secondImage.isEnabled = !noMore
            secondImage.setColorFilter(ContextCompat.getColor(
                secondImage.context,
                if (noMore) 2131099987 else 2131100460
            ))
            firstText.text = "${page + 1} из ${focusedViews.size}"
            secondText.text = if (noMore) "Готово" else "Далее"
        }
    }

    override fun onUpdateRequested() {
        scheduleAdvance()
    }

    override fun onWrapperChanged(wrapper: BaseFocusedWrapper<*>) {
        listener?.onWrapperFocused(wrapper)
    }

    /**
     * Only the Idle state acts. Any exception thrown while focusing or unfocusing holders is
     * logged rather than propagated.
     */
    override fun onScrollStateChange(state: RVPageScrollState) {
        super.onScrollStateChange(state)
        if (state is RVPageScrollState.Idle) {
            try {
                binding.recyclerView.findViewHolderForAdapterPosition(currentIndex).run {
                    if (this is BaseFocusedViewHolder<*>) {
                        focus()
                    }
                }
                // Unfocus all but current
                val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
                (0..itemCount).forEach { i ->
                    if (i != currentIndex) {
                        binding.recyclerView.findViewHolderForAdapterPosition(i).run {
                            if (this is BaseFocusedViewHolder<*>) {
                                unfocus()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("focus_ui", "Failed to focus", e)
            }
        }
    }

    override fun onVisiblePagesChange(pages: List<VisiblePageState>) {
        super.onVisiblePagesChange(pages)
    }

    /**
     * Posted so the synthetic Idle runs after the jump made by scrollToPosition has been laid out
     * and its holders exist.
     */
    private fun scheduleIdleDispatch() = post { dispatchIdleState() }

    private fun dispatchIdleState() {
        onScrollStateChange(RVPageScrollState.Idle())
    }

    /**
     * The default indexToSelect keeps the current page, so only the adapter data and the counter
     * are refreshed. With a different index, the pager jumps without animation and the helper's
     * recorded page is set to -1. The controls are then updated directly, and an Idle dispatch is
     * queued so the new page gets focus.
     */
    fun showFocusedViews(focusedViews: List<BaseFocusedWrapper<*>>, indexToSelect: Int = currentIndex) {
        this.focusedViews = focusedViews
        adapter.updateFocuses(focusedViews)
        binding.firstText.text = "${indexToSelect + 1} из ${this.focusedViews.size}"
        if (indexToSelect != currentIndex) {
            binding.recyclerView.scrollToPosition(indexToSelect)
            snapHelperVerbose.verboseHelper()?.setCurrentPage(-1)
            onPageSelected(indexToSelect)
            ViewUtil.runOnView(this) { scheduleIdleDispatch() }
        }
    }

    fun setTitle(title: String) {
        binding.thirdText.text = title
    }
}
