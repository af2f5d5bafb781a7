package ru.lantero.Prometheus.ui.widget.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.lantero.Prometheus.databinding.ViewHorizontalMenuBinding
import ru.lantero.Prometheus.ui.widget.menu.compat.HorizontalScrollViewCompat

/**
 * Items are laid out as horizontal rows inside binding.menuContainer. An item's position is its
 * insertion order, counted across all rows.
 */
class CarouselMenuView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var menuChangeListener: OnMenuChangeListener? = null
    private var dropSelectableAfterClick = false

    private val items: MutableList<CarouselMenuItemView> = ArrayList()
    private var multiSelectEnabled = false
    private val multiSelectedItems: MutableList<CarouselMenuItemView> = ArrayList()
    private val multiSelectedItemIndexes: MutableList<Int> = ArrayList()
    private var selectedItem: CarouselMenuItemView? = null
    /**
     * Starts at 0 while selectedItem is still null. clearAll resets it to null, and
     * getSelectedItemIndex then reports -1.
     */
    private var selectedItemIndex: Int? = 0
    private var additionalButtonVisible = false
    private var autoScrollToSelectedItem = true
    private var scrollThread: Thread? = null
    private val binding : ViewHorizontalMenuBinding = ViewHorizontalMenuBinding.inflate(LayoutInflater.from(context), this)


    init {
        setup()
    }

    /**
     * Returns the live backing list, so later adds and clearAll show through it.
     */
    fun getItems(): List<CarouselMenuItemView>? {
        return items
    }

    fun getSelectedItem(): CarouselMenuItemView? {
        return selectedItem
    }

    fun getSelectedItemIndex(): Int {
        return if (selectedItemIndex != null) {
            checkNotNull(selectedItemIndex)
        } else {
            -1
        }
    }

    fun getMultiSelectedItems(): List<CarouselMenuItemView> {
        return multiSelectedItems
    }

    fun getMultiSelectedItemIndexes(): List<Int> {
        return multiSelectedItemIndexes
    }

    fun setDropSelectableAfterClick(dropSelectableAfterClick: Boolean) {
        this.dropSelectableAfterClick = dropSelectableAfterClick
    }

    fun setMultiSelectEnabled(multiSelectEnabled: Boolean) {
        this.multiSelectEnabled = multiSelectEnabled
    }

    fun setAdditionalButtonVisibiled(visibled: Boolean) {
        additionalButtonVisible = visibled
    }

    fun setmAutoScrollToSelectedItem(mAutoScrollToSelectedItem: Boolean) {
        autoScrollToSelectedItem = mAutoScrollToSelectedItem
    }

    /**
     * Adds a menu item built from the given title, icons and pressed color.
     * The normal color is not applied.
     */
    fun addItem(
        title: String?,
        iconDrawable: Drawable?,
        iconPressedDrawable: Drawable?,
        normalColor: Int,
        pressedColor: Int,
        size: Int = 20
    ) {
        val wrapper = CarouselMenuItemWrapper<Any>()
        wrapper.withTitle(title).withUnselectedIcon(iconDrawable).withSelectedIcon(iconPressedDrawable).color = pressedColor
        createItemView(wrapper, size)
    }

    /**
     * Creates an item view for the given wrapper, wires its listeners and adds it to the menu.
     *
     * @param itemWrapper  Wrapper of carousel menu view.
     * @param sizeInDp     Icon size of a carousel view in DP units.
     * @return Generated item view of a carousel menu.
     */
    private fun createItemView(itemWrapper: CarouselMenuItemWrapper<*>, sizeInDp: Int): CarouselMenuItemView {
        // The position is fixed when the item is created and captured by every listener below. It
        // stays valid only while items are never removed one at a time, which clearAll respects by
        // dropping them all.
        val position = items.size
        val view = CarouselMenuItemView(context)
        view.setImageSize(sizeInDp)
        view.item = itemWrapper
        view.setListener {
            if (isClickable) {
                if (menuChangeListener != null) {
                    menuChangeListener!!.onItemActivated(position, itemWrapper.title)
                }
            }
        }
        // Item OnClick listener
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (isClickable) {
                    setSelectedItem(position)
                    if (menuChangeListener != null) menuChangeListener!!.onItemSelected(
                        position,
                        itemWrapper.title
                    )
                }
            }
        })
        // Set again for every added item, so each call replaces the previous scroll listener with
        // an equivalent one.
        binding.scrollView.setOnScrollListener(
            object : HorizontalScrollViewCompat.OnScrollListener {
                override fun onScrolled(
                    scrollView: HorizontalScrollViewCompat,
                    x: Int,
                    y: Int,
                    oldx: Int,
                    oldy: Int
                ) {
                }

                override fun onScrollEnded(scrollView: HorizontalScrollViewCompat) {

                    if (menuChangeListener != null) {
                        menuChangeListener!!.onScrollChanged()
                    }
                }
            })
        view.setOnTouchListener { v: View?, event: MotionEvent? -> false }
        // add model to menu container
        addItemToLayout(view)
        // adding the drag listener
        view.setOnDragListener(OnItemDragger(position, view))
        // add item to list
        items.add(view)
        return view
    }

    /**
     * Method addItemToLayout responsible for adding a provided newly created item view into internal
     * layout.
     * Items are placed into horizontal rows; unless the view is horizontal, a new row is started
     * once the row would no longer fit into the screen width.
     *
     * @param itemView  Provided item view to add in list.
     */
    private fun addItemToLayout(itemView: CarouselMenuItemView) {
        var container: LinearLayout?
        // Row count.
        var currentItemsCount = binding.menuContainer.childCount

        if (currentItemsCount > 0) {
            // Menu has already several items. Take the last row.
            container = binding.menuContainer.getChildAt(currentItemsCount - 1) as LinearLayout?
            currentItemsCount = container!!.childCount
            // A horizontal view keeps every item in one row. Otherwise the count includes the new
            // item before checking the width. For example, on a 360dp screen a row with 3 items
            // gives 4 * 95 = 380 >= 360, so a new row is started.
            if (currentItemsCount != 0 && !isHorizontalView) {
                currentItemsCount++
                val dm = context.resources.displayMetrics
                val widthDp = dm.widthPixels / dm.density

                // Each item is assumed to take 95dp of the row width.
                if (currentItemsCount * 95 >= widthDp) {
                    // Start a new row in the menu container.
                    container = LinearLayout(context)
                    container.setLayoutParams(
                        LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    container.setOrientation(LinearLayout.HORIZONTAL)
                    binding.menuContainer.addView(container)
                }
            }
        } else {
            // Create a new row and a container.
            container = LinearLayout(context)
            container.setLayoutParams(
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            container.setOrientation(LinearLayout.HORIZONTAL)
            binding.menuContainer.addView(container)
        }
        // Add new item to the created container or return to the previous existing one.
        container!!.addView(itemView)
    }

    private fun clearAll() {
        for (v in items) {
            v.setOnDragListener(null)
        }

        items.clear()
        binding.menuContainer.removeAllViews()
        multiSelectedItemIndexes.clear()
        multiSelectedItems.clear()

        selectedItem = null
        selectedItemIndex = null
    }

    /**
     * Returns the item view at the given position counted across all rows.
     *
     * @param position Item position in the menu.
     * @return CarouselMenuItemView or null if there is no item at this position.
     */
    private fun findItemViewAt(position: Int): CarouselMenuItemView? {
        var viewItem: CarouselMenuItemView?
        val linearLayoutCount = binding.menuContainer.childCount
        var itemsCounter = 0
        // Rows are walked in order and items within a row left to right. Because addItemToLayout
        // only appends to the last row, this matches insertion order. Negative or out-of-range
        // positions fall through to null.
        for (i in 0 until linearLayoutCount) {
            val container = binding.menuContainer.getChildAt(i) as LinearLayout
            val currentItemsCount = container.childCount
            for (j in 0 until currentItemsCount) {
                if (itemsCounter == position) {
                    viewItem = container.getChildAt(j) as CarouselMenuItemView
                    return viewItem
                }
                itemsCounter++
            }
        }
        return null
    }

    /**
     * Method performs initialization of views and listeners.
     */
    private fun setup() {
        // Initialise drag over targets
        initDragTargets()
    }

    private var isHorizontalView =  true
    fun setIsHorizontalView(isHorizontalView : Boolean){
        this.isHorizontalView = isHorizontalView
    }

    private fun startAutoScroll(isRight: Boolean) {
        // At one step per 33 ms this is about 30 steps a second, each 1.25% of the width. For
        // example, a 1080 px wide view scrolls 13 px per step once the value is truncated to an
        // Int.
        val scrollAmount = width * 0.0125f
        val moveIt = Runnable {
            while (scrollThread != null && !scrollThread!!.isInterrupted) {
                try {
                    Thread.sleep(33)
                } catch (e: InterruptedException) {
                    break
                }
                // The loop runs off the UI thread, so each scroll step is posted to the view.
                binding.scrollView.post {
                    if (isRight)
                        binding.scrollView.smoothScrollBy(scrollAmount.toInt(), 0)
                    else
                        binding.scrollView.smoothScrollBy(-scrollAmount.toInt(), 0)
                }
            }
        }
        scrollThread = Thread(moveIt)
        scrollThread!!.start()
    }

    private fun stopAutoScroll() {
        if (scrollThread != null) {
            scrollThread!!.interrupt()
            try {
                // Blocks the caller until the loop exits. Interrupting the sleep breaks the loop,
                // so the wait stays short.
                scrollThread!!.join()
            } catch (e: InterruptedException) {
                // ignored
            }
        }
    }

    val count: Int
        get() = items.size


    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        // Drops every item, row and selection. Items have to be added again after the view is
        // reattached.
        clearAll()
    }

    protected fun initDragTargets() {
        val onMyDragListener = OnDragListener { view, event ->
            when (event.action) {
                // Entering secondDivider scrolls right and entering divider scrolls left.
                // Returning true below keeps both dividers receiving events for the rest of the
                // drag.
                DragEvent.ACTION_DRAG_ENTERED -> startAutoScroll(view === binding.secondDivider)

                DragEvent.ACTION_DRAG_EXITED -> stopAutoScroll()

                DragEvent.ACTION_DRAG_ENDED -> stopAutoScroll()
            }
            true
        }
        binding.divider.setOnDragListener(onMyDragListener)
        binding.secondDivider.setOnDragListener(onMyDragListener)
        setClickable(true)
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        for (v in items) {
            v.setClickable(clickable)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Enabled state is expressed only through clickability of the menu and its items.
        this.setClickable(enabled)
    }

    fun setSelectedItem(index: Int) {
        val itemView = findItemViewAt(index)
        if (itemView != null) {
            // Button-like mode: the item is cleared and no selection is recorded.
            if (dropSelectableAfterClick) { // Basically it behaves like a button
                itemView.setSelected(false)
                return
            }

            // Multi-select toggles the item and returns early, leaving selectedItem and
            // selectedItemIndex untouched.
            if (multiSelectEnabled) {
                // Multi-select case
                if (multiSelectedItemIndexes.contains(index)) { // unselect specified
                    itemView.setSelected(false)
                    multiSelectedItemIndexes.remove(index)
                    multiSelectedItems.remove(itemView)
                    itemView.setAdditionalButtonVisibility(View.GONE)
                } else { // select specified
                    itemView.setSelected(true)
                    multiSelectedItemIndexes.add(index)
                    multiSelectedItems.add(itemView)
                }
                return
            }

            if (autoScrollToSelectedItem) {
                // Scroll to certain item
                scrollToItem(index)
            }
        }

        // Reached for single selection even when no item exists at index. In that case every item
        // is deselected, and selectedItem becomes null while the index is still stored.
        val size = items.size
        for (i in 0 until size) {
            val item = findItemViewAt(i)
            if (item != null) {
                item.setSelected(i == index)
                // Only the selected item shows its additional button, and only when
                // additionalButtonVisible is set.
                item.setAdditionalButtonVisibility(
                    if (additionalButtonVisible && i == index) VISIBLE else GONE
                )
            }
        }

        selectedItem = itemView
        selectedItemIndex = index
    }

    // Marks the items at the given positions as unhovered
    fun setUnhoveredPositions(positions: List<Int>) {
        for (view in items) {
            // indexOf turns each view back into its position, so the positions given are insertion
            // positions.
            view.setUnhoveredMode(positions.any { it == items.indexOf(view) })
        }
    }

    /**
     * Smoothly scrolls the menu to the item at the given position.
     *
     * @param position Item position in the menu.
     */
    fun scrollToItem(position: Int) {
        val itemView = findItemViewAt(position)
        if (itemView != null) {
            binding.scrollView.smoothScrollTo(itemView.left, 0)
        }
    }

    interface OnMenuChangeListener {
        fun onItemSelected(position: Int, title: String?)
        fun onItemActivated(position: Int, title: String?)
        fun onScrollChanged()
    }

    fun setOnMenuChangeListener(listener: OnMenuChangeListener?) {
        menuChangeListener = listener
    }

    private var onItemDragListener: OnItemDragListener? = null

    fun setOnItemDragListener(listener: OnItemDragListener?) {
        onItemDragListener = listener
    }

    private inner class OnItemDragger(
        private val position: Int,
        private val itemView: CarouselMenuItemView
    ) : OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            // Returning false (for example on ACTION_DRAG_STARTED) stops this item from getting
            // further events for the current drag. Without a listener, or at a position where
            // dropping is refused, the item never highlights.
            if (onItemDragListener == null || !onItemDragListener!!.canDropAt(position)) {
                return false
            }
            when (event.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    itemView.setHoveredMode(true)
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    itemView.setHoveredMode(false)
                }

                // A drop plays the press animation and reports this item's position to
                // onItemDragListener.
                DragEvent.ACTION_DROP -> {
                    itemView.setHoveredMode(false)
                    itemView.animatePress()
                    if (onItemDragListener != null) {
                        onItemDragListener!!.onDragStarted(position)
                    }
                }
            }
            return true
        }
    }
}
