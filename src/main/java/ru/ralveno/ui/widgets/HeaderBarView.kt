/*
 * An app bar that inflates its header layout into itself and shows a title read from the XML
 * attribute `headerTitle`. It also holds icon buttons whose debounced clicks go to one
 * `OnClickListener`, a stories list with a loading placeholder, and a container that can host a
 * notification fragment. While the view is attached, an offset listener runs on every scroll step.
 * It scales the title between the expanded and collapsed sizes, fades the icons, and
 * counter-translates the footer. `clickListener` is read only at click time, so clicks made before
 * `setOnHeaderItemsClickListener` do nothing.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import ru.ralveno.data.models.stories.CardItem
import ru.ralveno.stories.R
import ru.ralveno.stories.databinding.ViewHeaderBarBinding
import ru.ralveno.ui.header_notification.HeaderNotificationContainerFragment
import ru.ralveno.ui.stories.cards.StoriesAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.loadPrizeDrawImage
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.ViewPlaceholderLoadingScreen
import kotlin.math.abs
import kotlin.math.max

class HeaderBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private val storiesAdapter by lazy { StoriesAdapter() }
    /**
     * Both sizes are read lazily, on the first offset callback, and are in pixels to match
     * `COMPLEX_UNIT_PX` below.
     */
    private val expandedHeaderSize: Float by lazy {
        resources.getDimension(R.dimen.header_title_expanded_size)
    }
    private val collapsedHeaderSize: Float by lazy {
        resources.getDimension(R.dimen.header_title_collapsed_size)
    }
    private var clickListener: OnClickListener? = null

    /**
     * The header layout is inflated straight into this view, so every binding reference is usable
     * from `init` on.
     */
    private val binding = ViewHeaderBarBinding.inflate(LayoutInflater.from(context), this)

    // Shrinks the title and fades the header icons out while the bar collapses
    private val offsetChangedListener = OnOffsetChangedListener { appBarLayout, verticalOffset ->
        Log.d(
            "HeaderOffset",
            "Offset: " + verticalOffset + "," +
                    "total scroll: " + appBarLayout.totalScrollRange
        )
        // The vertical offset is zero when expanded and negative while collapsing, so the footer
        // is pushed down by the same amount the bar scrolls up.
        binding.footerLayout.translationY = -verticalOffset.toFloat()
        // The 0.1 floor keeps the division finite when the bar cannot scroll; the offset is then 0
        // and the percentage stays 0.
        val scrollHeight = max(appBarLayout.totalScrollRange.toFloat(), 0.1f)
        val percentage = abs(verticalOffset).toFloat() / scrollHeight
        val headerDifferentSize = expandedHeaderSize - collapsedHeaderSize
        // The size is interpolated linearly. Example: range 200, offset -50 gives 0.25; with 30px
        // expanded and 20px collapsed the title becomes 27.5px and the icons get alpha 0.75.
        val newHeaderSize = expandedHeaderSize - headerDifferentSize * percentage
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newHeaderSize)
        binding.iconNine.alpha = 1 - percentage
        binding.fifthIcon.alpha = 1 - percentage
        binding.secondIcon.alpha = 1 - percentage
        binding.badgeIcon.alpha = 1 - percentage
        binding.iconSeven.alpha = 1 - percentage
    }

    init {
        orientation = VERTICAL
        // The typed array must be recycled after reading. If the attribute is missing, the title
        // is set to an empty string.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderBarView,
            0, 0
        )
        val headerTitle = a.getString(R.styleable.HeaderBarView_headerTitle)
        setHeaderTitle(headerTitle ?: "")
        a.recycle()

        setBackgroundResource(R.color.header_bar_background)
        binding.firstIcon.setDebouncedClickListener { clickListener?.onSelfEmployedClick() }
        binding.secondIcon.setDebouncedClickListener { clickListener?.onQrClick() }
        binding.fourthIcon.setDebouncedClickListener { clickListener?.onChatClick() }
        binding.fifthIcon.setDebouncedClickListener { clickListener?.onPrizeDrawClick() }
        binding.badgeIcon.setDebouncedClickListener { clickListener?.onSearchClick() }
        // The self-employed frame starts hidden until a caller shows it.
        setSelfEmployedVisibility(false)
    }

    /**
     * The placeholder is built on the first `setStoriesLoading` call and wraps the stories
     * `recyclerView`.
     */
    private val placeholderStories: ViewPlaceholderLoadingScreen by lazy {
        LoadingScreen
            .createBuilder(binding.recyclerView)
            .inflatePlaceholder(R.layout.placeholder_stories)
            .build()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added here and removed on detach, so offset updates only run while the
        // view is in a window.
        addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnOffsetChangedListener(offsetChangedListener)
    }

    fun setOnHeaderItemsClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    fun setPrizeDrawVisibility(isVisible: Boolean) {
        binding.frameOne.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The flag passed back by the loader shows or hides `frameOne`, and this replaces whatever
     * `setPrizeDrawVisibility` set earlier.
     */
    fun setPrizeDrawImage(imageName: String) {
        IconUtils.loadPrizeDrawImage(
            binding.fifthIcon,
            imageName
        ) {
            binding.frameOne.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    fun setDeepSearchVisibility(isVisible: Boolean) {
        binding.frameTwo.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSelfEmployedVisibility(isVisible: Boolean) {
        binding.frameThree.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setChatUnreadMessagesNotify(isHaveUnreadMessages: Boolean) {
        // `thirdIcon` serves as the unread-messages marker and is toggled by visibility only.
        binding.thirdIcon.visibility = if (isHaveUnreadMessages) View.VISIBLE else View.GONE
    }

    fun setHeaderTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * The items are set on the lazy adapter, and that same adapter is then assigned to the list on
     * every call.
     */
    fun setStories(stories: List<CardItem>) {
        storiesAdapter.setItems(stories)
        binding.recyclerView.adapter = storiesAdapter
    }

    fun setStoriesLoading(show: Boolean) {
        if (show) placeholderStories.show() else placeholderStories.hide()
    }

    /**
     * This can be called before `setStories`, because it reaches the same lazily created adapter.
     */
    fun setStoriesClickListener(listener: (IntArray, Parcelable) -> Unit) {
        storiesAdapter.setListener { coords, item -> listener.invoke(coords, item) }
    }

    fun showNotificationFragment(fragmentManager: FragmentManager) {
        // Each call adds another, untagged fragment instance into `containerView`. `commit`
        // schedules the transaction rather than running it at once.
        fragmentManager.beginTransaction()
            .apply {
                setReorderingAllowed(true)
                add(
                    binding.containerView.id,
                    HeaderNotificationContainerFragment::class.java,
                    null,
                    null
                )
                commit()
            }
    }

    interface OnClickListener {

        fun onPrizeDrawClick()

        fun onSearchClick()

        fun onQrClick()

        fun onSelfEmployedClick()

        fun onChatClick()
    }
}
