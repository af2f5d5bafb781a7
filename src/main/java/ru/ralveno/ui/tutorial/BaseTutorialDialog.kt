/*
 * Runs a step-by-step tutorial as a full-screen dialog over the hosting activity, with the pages
 * supplied by subclasses through pageStates. A ViewPager of transparent pages drives navigation.
 * Selecting a page calls showPage, which tells the outgoing page's listener its views are gone and
 * fills the shared card. After the card's next layout, showPage also resolves the page's target
 * views, highlights them on the overlay and animates the card beside them. currentPage is the
 * shared cursor read by navigation, onPause and onResume.
 */
package ru.ralveno.ui.tutorial

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager
import kotlin.math.min
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentTutorialDialogBinding
import ru.lantero.Prometheus.ui.widget.viewpager.ViewPagerAdapter
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.binding.viewBinding

abstract class BaseTutorialDialog(contentLayoutId: Int = R.layout.fragment_tutorial_dialog) :
    DialogFragment(contentLayoutId) {

    private val binding by viewBinding(FragmentTutorialDialogBinding::bind)

    abstract val pageStates: List<TutorialViewState>

    private var statusBarHeight = 0
    private var currentPage = 0
    /**
     * Set only by the close icon; dismissing from the first page or the last page leaves it false.
     */
    private var isClosedByUser = false

    /**
     * Uses the top of the activity window's visible frame as the status bar height; without an
     * activity the Rect stays at 0.
     */
    private fun getStatusBarHeight(): Int {
        val rectangle = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }

    /**
     * With five tagged matches, skip 2 and take 2 from the first yields the third and fourth
     * matches. Taking from the last instead, dropLast leaves the first three matches and takeLast
     * returns the second and third. None resolves to null, and Id resolves to null when the view
     * is not found.
     */
    private fun resolveViews(viewId: ViewId): List<View>? = when (viewId) {
        is ViewId.None -> null
        is ViewId.Id -> activity?.findViewById<View>(viewId.id)?.let { listOf(it) }
        is ViewId.Tag -> requireActivity().findViewById<View>(android.R.id.content)
            .let { it as ViewGroup }
            .let { findViewsByTag(it, viewId.tag) }
            ?.let {
                // Применяем skip к изначальному списку (до take),
                // чтобы сместить диапазон на нужное количество.
                val skipped = if (viewId.skipViewCount > 0 && it.size > viewId.skipViewCount) {
                    // Skip is applied only when there are more matches than skipViewCount, so two
                    // matches with a skip of 2 are taken from the full list.
                    if (viewId.takeOrderFromFirst) it.drop(viewId.skipViewCount)
                    else it.dropLast(viewId.skipViewCount)
                } else it
                if (viewId.takeOrderFromFirst) {
                    skipped.take(viewId.takeViewCount)
                } else {
                    skipped.takeLast(viewId.takeViewCount)
                }
            }
    }

    /**
     * Walks the children of root depth-first without checking root itself; a child's matching
     * descendants are added before the child, in child-index order.
     */
    private fun findViewsByTag(root: ViewGroup, tag: String): ArrayList<View> {
        val views = ArrayList<View>()
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            if (child is ViewGroup) {
                views.addAll(findViewsByTag(child, tag))
            }

            val tagObj = child.tag
            if (tagObj != null && tagObj == tag) {
                views.add(child)
            }
        }
        return views
    }

    /**
     * Null, empty or fully off-screen views send the card to the center; otherwise the overlay
     * cuts a shape around the views and the card moves to the roomier side.
     */
    private fun highlightViews(views: List<View>?, isRectangle: Boolean) {
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getSize(point)

        // Если views не содержат элементов, переходим к обработке центра экрана
        if (views.isNullOrEmpty()) {
            animateToCenter(point)
            return
        }

        val firstView = views.first()
        val lastView = views.last()

        val location = IntArray(2)
        firstView.getLocationOnScreen(location)

        // The top is the first view's y-position minus the status bar; the bottom is that top plus
        // the summed heights of all the views.
        val topY = location[1] - getStatusBarHeight()
        val bottomY = topY + views.sumOf { it.height }
        // With a 2000 px screen, a 50 px status bar and a 200 px view at screen y 350, topY is
        // 300, bottomY is 500 and spaceBelow is 1450.
        val spaceBelow = point.y - bottomY - getStatusBarHeight()

        // Проверяем на штатность
        if (topY > point.y || bottomY < 0) {
            animateToCenter(point)
            return
        }

        // Обрабатываем отображение
        if (isRectangle) {
            // The left edge comes from the first view, and the width from the wider of the first
            // and last views.
            binding.overlayBackground.focusOnRect(
                location[0].toFloat(),
                topY.toFloat(),
                maxOf(firstView.width, lastView.width).toFloat() + location[0],
                bottomY.toFloat(),
            )
        } else {
            // The circle is centered on the first view only, with a radius of half its smaller
            // side plus 10 dp; without a context the padding falls to 0.
            val radius = min(firstView.height, firstView.width).toFloat() / 2
            val padding = 10f.let { context?.dpToPx(it) ?: 0 }
            binding.overlayBackground.focusOnCircle(
                targetX = location[0].toFloat() + firstView.width / 2,
                targetY = topY.toFloat() + firstView.height / 2,
                targetRadius = radius + padding,
            )
        }

        // Перемещаем карточку
        val cardTopY: Int
        // True when the space above is not larger than the space below; in the example 300 <=
        // 1450, so the card goes 18 dp under bottomY.
        val isUpperSpace = topY <= spaceBelow
        when {
            firstView.height >= point.y -> {
                cardTopY = 0
            }

            isUpperSpace -> {  // Размещаем под view
                val offset = 18f.let { context?.dpToPx(it) ?: 0 }
                cardTopY = bottomY + offset
            }

            else -> {  // Размещаем над views
                val offset = 18f.let { context?.dpToPx(it) ?: 0 }
                // This reads the card's laid-out height, which is why showPage calls
                // highlightViews only after the card's layout pass.
                cardTopY = topY - binding.cardView.height - offset
            }
        }

        ObjectAnimator.ofFloat(binding.cardView, "Y", cardTopY.toFloat()).apply {
            duration = 300
            start()
        }
    }

    /**
     * Centers the card vertically and passes a zero-size rectangle to the overlay.
     */
    private fun animateToCenter(screen: Point) {
        val cardTopY = screen.y / 2 - binding.cardView.height / 2
        binding.overlayBackground.focusOnRect(0f, 0f, 0f, 0f)
        ObjectAnimator.ofFloat(binding.cardView, "Y", cardTopY.toFloat()).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 300
            start()
        }
    }

    /**
     * The first-page check comes first, so a single-page tutorial gets the close icon on previous
     * and the plain next icon.
     */
    private fun updateBannerIcons(isFirstBanner: Boolean, isLastBanner: Boolean) {
        when {
            isFirstBanner -> {
                binding.prevIcon.setImageResource(R.drawable.ic_tutorial_close_banner)
                binding.nextIcon.setImageResource(R.drawable.ic_tutorial_next_banner)
            }

            isLastBanner -> {
                binding.nextIcon.setImageResource(R.drawable.ic_tutorial_close_next_banner)
                binding.prevIcon.setImageResource(R.drawable.ic_tutorial_back_banner)
            }

            else -> {
                binding.nextIcon.setImageResource(R.drawable.ic_tutorial_next_banner)
                binding.prevIcon.setImageResource(R.drawable.ic_tutorial_back_banner)
            }
        }
    }

    private fun setupPager() {
        // Each page is an empty row of two equal-weight frames: a tap on the left half goes back
        // and a tap on the right half goes forward; all the content sits on the shared card.
        binding.viewPager.adapter = object : ViewPagerAdapter() {
            override fun getCount(): Int = pageStates.size

            override fun createItemView(collection: ViewGroup, position: Int): View {
                val layout = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                }

                val previousButton = FrameLayout(requireContext()).apply {
                    setDebouncedClickListener { goToPreviousPage() }
                    layoutParams = (LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1F,
                    ))
                }

                val nextButton = FrameLayout(requireContext()).apply {
                    setDebouncedClickListener { goToNextPage() }
                    layoutParams = (LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1F,
                    ))
                }
                layout.addView(previousButton)
                layout.addView(nextButton)

                return layout
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) = Unit

            // Reached on swipes and on the currentItem changes made by goToNextPage and
            // goToPreviousPage.
            override fun onPageSelected(position: Int) = showPage(position)

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun showPage(position: Int) {
        // Must run before currentPage is overwritten, because it uses the old index to notify the
        // outgoing page; onResume passes the same index and skips this step.
        if (currentPage != position) {
            pageStates[currentPage].run {
                resolveViews(viewId).also {
                    stateChangeListener?.invoke(it, false)
                }
            }
        }

        currentPage = position

        binding.run {
            titleText.text = pageStates[position].title
            descriptionText.text = pageStates[position].description
            imageView.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), pageStates[position].image)
            )

            updateBannerIcons(
                isFirstBanner = currentPage == 0,
                isLastBanner = currentPage == pageStates.size - 1,
            )

            // BUTTON mode hides the arrows and the indicator, so on that page navigation relies on
            // tap areas, swipes or buttonAction.
            when (pageStates[position].manageMode) {
                ManageMode.DOTS -> {
                    button.hide()
                    prevIcon.show()
                    nextIcon.show()
                    pageIndicator.show()
                }

                ManageMode.BUTTON -> {
                    button.show()
                    button.setDebouncedClickListener { pageStates[position].buttonAction?.invoke() }
                    button.text = pageStates[position].buttonName
                    prevIcon.hide()
                    nextIcon.hide()
                    pageIndicator.hide()
                }
            }

            // Обновляем подсветку после рендера карточки
            binding.cardView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first, so the listener fires once per showPage, after the new text
                    // has laid out and the card's height is final.
                    binding.cardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    pageStates[position].run {
                        viewId.let { resolveViews(it) }.also {
                            stateChangeListener?.invoke(it, true)
                            highlightViews(it, highlightMode == HighlightMode.RECTANGLE)
                        }
                    }
                }
            })
        }
    }

    protected fun isClosedByUser(): Boolean = isClosedByUser

    /**
     * Setting currentItem fires onPageSelected, so showPage runs for the new page.
     */
    protected fun goToNextPage() {
        if (currentPage == pageStates.size - 1) {
            AppMetricUtils.logEvent("click_tutorial_finish")
            dismissAllowingStateLoss()
        } else {
            binding.viewPager.currentItem = currentPage + 1
        }
    }

    /**
     * On the first page this dismisses without logging and without marking the close as
     * user-initiated; back presses also end up here.
     */
    protected fun goToPreviousPage() {
        if (currentPage == 0) {
            dismissAllowingStateLoss()
        } else {
            binding.viewPager.currentItem = currentPage - 1
        }
    }

    protected fun setOverlayCornerRadius(radiusDp: Float) =
        binding.overlayBackground.setOverlayRectCornerRadius(
            requireContext().dpToPx(radiusDp).toFloat(),
        )

    /**
     * A back press steps back one page instead of closing, and dismisses only on the first page;
     * the window is transparent and stretched to the full screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }

        return object : Dialog(requireContext(), R.style.BlurDialogFragmentTheme) {
            override fun onBackPressed() {
                goToPreviousPage()
            }
        }.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)

            ColorDrawable(Color.TRANSPARENT).also { window?.setBackgroundDrawable(it) }
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * getOrNull keeps an empty list or an out-of-range index from throwing.
     */
    override fun onPause() {
        super.onPause()
        pageStates.getOrNull(currentPage)?.takeIf { it.stateChangeListener != null }?.let {
            it.stateChangeListener?.invoke(resolveViews(it.viewId), false)
        }
    }

    /**
     * Rebuilds the highlight and the card position for the saved page on every resume; the
     * emptiness check keeps showPage from indexing an empty list.
     */
    override fun onResume() {
        super.onResume()
        if (pageStates.isNotEmpty()) showPage(currentPage)
    }

    /**
     * The pager is set up before the indicator is bound to it; the close icon logs the close event
     * and marks it as user-initiated before dismissing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusBarHeight = getStatusBarHeight()
        setupPager()

        binding.run {
            pageIndicator.setViewPager(viewPager)

            nextIcon.setDebouncedClickListener { goToNextPage() }
            prevIcon.setDebouncedClickListener { goToPreviousPage() }
            closeIcon.setDebouncedClickListener {
                AppMetricUtils.logEvent("click_tutorial_close")
                isClosedByUser = true
                dismissAllowingStateLoss()
            }
        }
    }
}
